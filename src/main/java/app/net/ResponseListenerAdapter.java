/*
 * Wraps a plain HttpResponeListener in the HttpResponeListenerImpl2 type that HttpCallback needs.
 * Each of the four callbacks is forwarded unchanged, and parseResponse comes from the parent
 * class. The wrapped listener is called without a null check, so it must not be null.
 */
package app.net;

import com.lannelio.woodata.http.callback.HttpResponeListener;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl2;

public final class ResponseListenerAdapter extends HttpResponeListenerImpl2<Object> {
    public final HttpResponeListener listener;

    public ResponseListenerAdapter(HttpResponeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(String path, int code, Throwable error) {
        this.listener.onFailure(path, code, error);
    }

    @Override
    public final void onFinished() {
        this.listener.onFinished();
    }

    @Override
    public final void onStart(String path) {
        this.listener.onStart(path);
    }

    @Override
    public final void onSuccess(String path, Object result) {
        this.listener.onSuccess(path, result);
    }
}
