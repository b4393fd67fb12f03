// Stands in for RxJava's doFinally operator as the rewritten RxHttp layer names it: the action
// runs once, after the stream ends (success or error) or is disposed.
package app.observable;

import app.reactive.Subscribable;
import io.reactivex.functions.Action;

public final class ObservableDoOnDispose<T> extends Subscribable<T> {
    public ObservableDoOnDispose(Subscribable<T> upstream, Action onFinally) {
        super(upstream.source.doFinally(onFinally));
    }
}
