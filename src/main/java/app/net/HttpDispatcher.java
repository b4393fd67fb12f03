/*
 * A shared holder for the OkHttp client and a Handler bound to the main looper. Callers use the
 * Handler to return callbacks to the main thread.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

public final class HttpDispatcher {
    public OkHttpClient client;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class DispatcherHolder {
        public static volatile HttpDispatcher instance = new HttpDispatcher();
    }
}
