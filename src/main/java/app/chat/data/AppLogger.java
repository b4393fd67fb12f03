package app.chat.data;

import android.text.TextUtils;

import com.lannelio.woodata.entities.response.GetVipRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.HashMap;

import app.net.HttpRequests;

/**
 * The user's VIP status and the checks asking for it. A check is answered on the main thread, so
 * it is grouped under a caller-chosen key (a screen's toString()) and a screen that is destroyed
 * first drops its pending checks with clearCallbacks.
 */
public final class AppLogger {

    //静态内部类单例
    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first touched, so the instance is built on first use.
         */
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
    /**
     * The outer key is the caller's cacheKey; the inner key is one Object per check.
     */
    public HashMap<Object, HashMap<Object, VipCheckListener>> callbacks = new HashMap<>();
    /**
     * The tree does not hold the encoded path of this request; the API stand-in answers it under
     * this name.
     */
    public static final String VIP_STATUS_PATH = "/vip/status";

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
        // The status is asked of the server each time, so a purchase or an expiry shows at once.
        HttpRequests.requestSimple(VIP_STATUS_PATH, new Object(), GetVipRe.class, new HttpResponeListenerImpl<Object>() {
            @Override
            public void onSuccess(String url, Object data) {
                GetVipRe re = (GetVipRe) data;
                // Every answer updates the shared status, even when the caller has since cleared
                // its checks.
                status = re.isMember ? 1 : 0;
                // outTime is stored as received.
                timestamp = re.outTime;
                // take returns null once clearCallbacks has dropped the key, so a destroyed screen
                // is not called.
                VipCheckListener target = take(cacheKey, callbackKey);
                if (target != null) {
                    target.onChecked(status);
                }
            }

            @Override
            public void onFailure(String url, int code, Throwable throwable) {
                // A failure leaves status and timestamp unchanged.
                VipCheckListener target = take(cacheKey, callbackKey);
                if (target != null) {
                    target.onCheckFailed();
                }
            }
        });
    }

    /**
     * Removes the listener as it returns it, so each check is answered at most once. The emptied
     * inner map stays under cacheKey until clearCallbacks.
     */
    public VipCheckListener take(String cacheKey, Object callbackKey) {
        HashMap<Object, VipCheckListener> waiting = callbacks.get(cacheKey);
        return waiting != null ? waiting.remove(callbackKey) : null;
    }

    /**
     * Empty keys are ignored; checks dropped here are never answered.
     */
    public void clearCallbacks(String cacheKey) {
        // A pending check dropped here still gets its server answer, which updates status but
        // reaches no listener.
        if (!TextUtils.isEmpty(cacheKey)) {
            HashMap<Object, VipCheckListener> pending = callbacks.get(cacheKey);
            if (pending != null) {
                pending.clear();
            }
            callbacks.remove(cacheKey);
        }
    }
}
