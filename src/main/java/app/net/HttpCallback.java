/*
 * The OkHttp callback for the direct post in consumeDiamond. It receives outcomes on OkHttp's
 * thread and posts them to the dispatcher's main-thread handler, so the listener sees them on the
 * main thread.
 */
package app.net;

import com.lannelio.woodata.entities.response.BaseRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl2;

import java.io.IOException;

import app.callbacks.DispatchRunnable;
import app.callbacks.ResponseDispatcher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class HttpCallback implements Callback {
    public final HttpDispatcher dispatcher;
    public final HttpResponeListenerImpl2 listener;
    /**
     * The path is fixed, so this callback only labels results for that one endpoint.
     */
    public final String path = "/x3L6n_NEc4iuPsPGQilT1g==/RsrKeP6O94V19C_uXGDvbg==";

    public HttpCallback(HttpDispatcher dispatcher, ResponseListenerAdapter listener) {
        this.dispatcher = dispatcher;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        this.dispatcher.mainHandler.post(new DispatchRunnable(this.listener, 3, this.path, e));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Parsing happens here on the background thread. Only the parsed BaseRe is posted to the
        // main thread.
        BaseRe re = this.listener.parseResponse(response);
        this.dispatcher.mainHandler.post(new ResponseDispatcher(this.listener, 5, re, this.path));
    }
}
