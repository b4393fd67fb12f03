/*
 * Entry points for three remote calls. allowCall hands a JSON post to the shared
 * HttpRequests.requestObject helper. matchClient builds the same kind of reactive chain inline,
 * with its own timeouts, and returns the observer so the caller can cancel it. consumeDiamond
 * skips the reactive layer and posts a Gson-encoded body straight through the HttpDispatcher's
 * OkHttp client. Its listener is wrapped in a ResponseListenerAdapter, and HttpCallback carries
 * the result back to the main thread.
 */
package app.net;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woodata.entities.request.ClientMatchReq;
import com.lannelio.woodata.entities.request.ConsumeDiamondReq;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.entities.response.ClientMatchRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.http.parser.BaseReParser;

import io.reactivex.internal.observers.LambdaObserver;

import app.reactive.Subscribable;

import app.schedulers.SchedulerProvider;

import app.http.HostConfig;
import app.http.RequestBuilder;

import device.DeviceIds;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.tasks.ListenerRunnable;

import app.observable.ObservableDoOnDispose;
import app.observable.ObservableMap;
import app.observable.ParsedRequest;

public final class ApiService {
    public final HttpRequests requests;

    /**
     * Double-checked lazy creation of the shared HttpRequests. The field is volatile, so the
     * unlocked first check never sees a half-built object. Every ApiService ends up holding the
     * same instance.
     */
    public ApiService() {
        if (HttpRequests.instance == null) {
            synchronized (HttpRequests.class) {
                if (HttpRequests.instance == null) {
                    HttpRequests.instance = new HttpRequests();
                }
            }
        }

        this.requests = HttpRequests.instance;
    }

    /**
     * The response is parsed into AllowCallRe and the subscription is disposed when the owner is
     * destroyed. The returned Disposable is dropped, so the caller cannot cancel the call sooner.
     */
    public final void allowCall(AllowCallReq req, LifecycleOwner owner, HttpResponeListenerImpl listener) {
        HttpRequests.requestObject("/x3L6n_NEc4iuPsPGQilT1g==/mxl2jigMFIUgKlLeF1T8vwZYuSrjYxOcnYepCOcSx7o=", req, AllowCallRe.class, owner, listener);
    }

    public final LambdaObserver matchClient(ClientMatchReq req, LifecycleOwner owner, HttpResponeListenerImpl listener) {
        RequestBuilder builder = HttpRequests.newJsonPost(req, "/6N3yxvVRhzWoBQbwVWBq_w==/3DTCppR5RQ2vHkKToICKmw==");
        // The read timeout is set far longer than the connect and write timeouts, so this request
        // may wait much longer for a reply than to connect or send.
        builder.connectTimeout = 3000;
        builder.readTimeout = 65000;
        builder.writeTimeout = 3000;
        // Parsed ClientMatchRe values, and the consumers below, are delivered on the scheduler
        // from SchedulerProvider.
        ParsedRequest parsed = builder.asParser(new BaseReParser<>(ClientMatchRe.class)).observeOn(SchedulerProvider.scheduler());
        // Kind 3 casts the value to Disposable and reports onStart.
        HttpResultConsumer onStart = new HttpResultConsumer(listener, "/6N3yxvVRhzWoBQbwVWBq_w==/3DTCppR5RQ2vHkKToICKmw==", 3);
        ObservableMap withStart = new ObservableMap<>(parsed, onStart);
        // Any FinishedNotifier kind calls onFinished, so 1 behaves the same as 0.
        FinishedNotifier onFinished = new FinishedNotifier(listener, 1);
        Subscribable source = new ObservableDoOnDispose<>(withStart, onFinished);
        // Kind 4 falls to the HttpResultConsumer default and passes the parsed value to onSuccess.
        // The error consumer's kind 3 falls to the HttpEventConsumer default and reports
        // onFailure.
        HttpResultConsumer onSuccess = new HttpResultConsumer(listener, "/6N3yxvVRhzWoBQbwVWBq_w==/3DTCppR5RQ2vHkKToICKmw==", 4);
        HttpEventConsumer onError = new HttpEventConsumer(listener, "/6N3yxvVRhzWoBQbwVWBq_w==/3DTCppR5RQ2vHkKToICKmw==", 3);
        LambdaObserver observer = source.subscribe(onSuccess, onError);
        // Besides this automatic dispose, the returned observer lets the caller dispose earlier.
        HttpRequests.disposeOnDestroy(owner, observer);
        return observer;
    }

    /**
     * No lifecycle owner is taken, so nothing cancels this call when a screen is destroyed. The
     * request is tagged with this ApiService.
     */
    public final void consumeDiamond(ConsumeDiamondReq req, HttpResponeListener listener) {
        HttpDispatcher dispatcher = HttpDispatcher.DispatcherHolder.instance;
        ResponseListenerAdapter adapter = new ResponseListenerAdapter(listener);
        String url;
        // The test flag selects a full fixed test URL. Otherwise the path is appended to
        // HostConfig.baseUrl.
        if (DeviceIds.useTestServer) {
            url = "https://test-api.service.example/x3L6n_NEc4iuPsPGQilT1g==/RsrKeP6O94V19C_uXGDvbg==";
        } else {
            url = HostConfig.baseUrl + "/x3L6n_NEc4iuPsPGQilT1g==/RsrKeP6O94V19C_uXGDvbg==";
        }

        // The body is JSON from Gson but is sent under this media type.
        MediaType type = MediaType.parse("text/x-markdown; charset=utf-8");
        Request request = (new Request.Builder()).url(url).post(RequestBody.create(type, (new Gson()).toJson(req))).tag(this).build();
        // onStart must run on the main thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            adapter.onStart("/x3L6n_NEc4iuPsPGQilT1g==/RsrKeP6O94V19C_uXGDvbg==");
        } else {
            // Off the main thread, onStart is posted to the main handler instead. It may then run
            // after enqueue below, so it is not guaranteed to come before the response.
            dispatcher.mainHandler.post(new ListenerRunnable(26, adapter, "/x3L6n_NEc4iuPsPGQilT1g==/RsrKeP6O94V19C_uXGDvbg=="));
        }

        // The call runs asynchronously. HttpCallback gets the outcome on an OkHttp thread.
        dispatcher.client.newCall(request).enqueue(new HttpCallback(dispatcher, adapter));
    }

    /**
     * The instance is built when this holder class is first touched, and JVM class initialization
     * makes that creation happen once.
     */
    public static final class ApiServiceHolder {
        public static final ApiService instance = new ApiService();
    }
}
