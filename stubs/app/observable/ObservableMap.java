// Stands in for RxJava's doOnSubscribe operator as the rewritten RxHttp layer names it: the
// consumer gets the subscription's Disposable when the stream is subscribed.
package app.observable;

import app.reactive.Subscribable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ObservableMap<T> extends Subscribable<T> {
    public ObservableMap(Subscribable<T> upstream, Consumer<? super Disposable> onSubscribe) {
        super(upstream.source.doOnSubscribe(onSubscribe));
    }
}
