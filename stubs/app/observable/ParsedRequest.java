// Stands in for RxHttp's ObservableParser (not served): runs one OkHttp call on RxJava's io
// scheduler and emits what the parser makes of the response; disposing cancels the call.
package app.observable;

import app.reactive.Subscribable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import parsers.TypedParser;

public final class ParsedRequest<T> extends Subscribable<T> {
    public ParsedRequest(Observable<T> source) {
        super(source);
    }

    public static <T> ParsedRequest<T> call(final OkHttpClient client, final Request request, final TypedParser<T> parser) {
        return new ParsedRequest<>(Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                final Call call = client.newCall(request);
                emitter.setCancellable(call::cancel);
                T value;
                try (Response response = call.execute()) {
                    value = parser.onParse(response);
                } catch (Throwable e) {
                    // After a dispose the error has nobody to go to.
                    emitter.tryOnError(e);
                    return;
                }
                if (value == null) {
                    emitter.tryOnError(new NullPointerException("The parser returned null for " + request.url()));
                    return;
                }
                emitter.onNext(value);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()));
    }

    public ParsedRequest<T> observeOn(Scheduler scheduler) {
        return new ParsedRequest<>(source.observeOn(scheduler));
    }
}
