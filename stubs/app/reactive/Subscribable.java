// Stands in for RxJava's Observable as the rewritten RxHttp layer uses it: a source that
// subscribe(onNext, onError) runs, returning the observer (which is also its Disposable).
package app.reactive;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

public abstract class Subscribable<T> {
    public final Observable<T> source;

    protected Subscribable(Observable<T> source) {
        this.source = source;
    }

    public final LambdaObserver<T> subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        LambdaObserver<T> observer = new LambdaObserver<>(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        source.subscribe(observer);
        return observer;
    }
}
