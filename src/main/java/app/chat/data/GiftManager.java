/*
 * Holds per-screen callback tables for gift requests and sends gifts through ApiService. Callbacks
 * sit in two-level maps: the outer key is a caller-chosen cacheKey and the inner key is a fresh
 * Object per request. SendGiftListener and DiamondEnoughListener look callbacks up there when
 * responses arrive.
 */
package app.chat.data;

import android.text.TextUtils;

import com.lannelio.woodata.entities.request.SendGiftReq;
import com.lannelio.woodata.entities.response.DiamondEnoughRe;
import com.lannelio.woodata.entities.response.SendGiftRe;

import app.net.ApiService;

import java.util.HashMap;

public final class GiftManager {

    //静态内部类单例
    public static final class InstanceHolder {
        public static GiftManager instance = new GiftManager();
    }

    public interface DiamondCallback {
        void onDiamondEnough(DiamondEnoughRe data);

        void onDiamondFailed();
    }

    public interface SendGiftCallback {
        void onSendSuccess(SendGiftRe response);

        void onSendFail(int code,Throwable error);
    }

    public HashMap<Object, HashMap<Object, DiamondCallback>> diamondCallbacks;
    public HashMap<Object, HashMap<Object, SendGiftCallback>> sendCallbacks;

    public GiftManager() {
        diamondCallbacks = new HashMap<>();
        sendCallbacks = new HashMap<>();
    }

    public void clearCallbacks(String cacheKey){
        // Dropping a cacheKey's tables means later responses for that key find no callback and are
        // ignored. An empty or null key does nothing.
        if (!TextUtils.isEmpty(cacheKey)) {
            HashMap<Object, DiamondCallback> dlist = diamondCallbacks.get(cacheKey);
            if (dlist != null) {
                dlist.clear();
            }
            diamondCallbacks.remove(cacheKey);

            HashMap<Object, SendGiftCallback> slist = sendCallbacks.get(cacheKey);
            if (slist != null) {
                slist.clear();
            }
            sendCallbacks.remove(cacheKey);
        }
    }

    //送礼物
    public void sendGift(String cacheKey, SendGiftReq params, SendGiftCallback callback) {
        // A new Object per call keeps concurrent gift sends under one cacheKey from overwriting
        // each other's callbacks.
        final Object callbackKey = new Object();
        HashMap<Object, SendGiftCallback> callbacks = sendCallbacks.get(cacheKey);
        if (callbacks == null) {
            callbacks = new HashMap<>();
            sendCallbacks.put(cacheKey, callbacks);
        }

        callbacks.put(callbackKey, callback);
        // The listener carries the same cacheKey and callbackKey, so the response reaches only
        // this call's callback, and only while clearCallbacks has not removed it.
        ApiService.ApiServiceHolder.instance.requests.requestSimple("/x3L6n_NEc4iuPsPGQilT1g==/HQGRwN2obPHVwv71M9MqvA==", params, SendGiftRe.class, new SendGiftListener(this, cacheKey, callbackKey));
    }

}
