package app.chat.data;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * The user's VIP status and the checks asking for it. A check is answered on the main thread, so
 * it is grouped under a caller-chosen key (a screen's toString()) and a screen that is destroyed
 * first drops its pending checks with clearCallbacks.
 */
public final class AppLogger {

    //静态内部类单例
    public static final class InstanceHolder {
        public static AppLogger instance = new AppLogger();
    }

    public interface VipCheckListener {
        void onChecked(int status);

        void onCheckFailed();
    }

    /**
     * 1 for a VIP member; -1 while unknown (again after logout), which counts as not VIP.
     */
    public int status = -1;
    /**
     * Time that goes with the status, in epoch milliseconds.
     */
    public long timestamp;
    public HashMap<Object, HashMap<Object, VipCheckListener>> callbacks = new HashMap<>();
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A null listener asks for nothing back.
     */
    public void checkVip(final String cacheKey, VipCheckListener listener) {
        if (listener == null) {
            return;
        }
        // A fresh Object per check keeps several checks under one cacheKey apart.
        final Object callbackKey = new Object();
        HashMap<Object, VipCheckListener> pending = callbacks.get(cacheKey);
        if (pending == null) {
            pending = new HashMap<>();
            callbacks.put(cacheKey, pending);
        }
        pending.put(callbackKey, listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                HashMap<Object, VipCheckListener> waiting = callbacks.get(cacheKey);
                VipCheckListener target = waiting != null ? waiting.remove(callbackKey) : null;
                if (target != null) {
                    target.onChecked(status);
                }
            }
        });
    }

    /**
     * Empty keys are ignored; checks dropped here are never answered.
     */
    public void clearCallbacks(String cacheKey) {
        if (!TextUtils.isEmpty(cacheKey)) {
            HashMap<Object, VipCheckListener> pending = callbacks.get(cacheKey);
            if (pending != null) {
                pending.clear();
            }
            callbacks.remove(cacheKey);
        }
    }
}
