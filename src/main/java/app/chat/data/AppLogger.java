package app.chat.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's VIP status and the checks waiting for it. Checks are grouped by a caller-chosen key
 * (a screen's toString()), so a screen drops its pending listeners at once when it is destroyed.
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
     * -1 until the status is known; 1 for a VIP member.
     */
    public int status = -1;
    /**
     * Time the status belongs to, in epoch milliseconds.
     */
    public long timestamp;
    public HashMap<String, List<VipCheckListener>> callbacks = new HashMap<>();

    /**
     * Answers at once when the status is known; otherwise the listener waits under cacheKey until
     * setStatus. A null listener asks for nothing back.
     */
    public void checkVip(String cacheKey, VipCheckListener listener) {
        if (listener == null) {
            return;
        }
        if (status != -1) {
            listener.onChecked(status);
            return;
        }
        List<VipCheckListener> list = callbacks.get(cacheKey);
        if (list == null) {
            list = new ArrayList<>();
            callbacks.put(cacheKey, list);
        }
        list.add(listener);
    }

    public void setStatus(int status, long timestamp) {
        this.status = status;
        this.timestamp = timestamp;
        HashMap<String, List<VipCheckListener>> waiting = callbacks;
        callbacks = new HashMap<>();
        for (List<VipCheckListener> list : waiting.values()) {
            for (VipCheckListener listener : list) {
                listener.onChecked(status);
            }
        }
    }

    /**
     * Empty keys are ignored; listeners dropped here are never answered.
     */
    public void clearCallbacks(String cacheKey) {
        if (!TextUtils.isEmpty(cacheKey)) {
            callbacks.remove(cacheKey);
        }
    }
}
