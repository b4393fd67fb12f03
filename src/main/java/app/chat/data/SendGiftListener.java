/*
 * Delivers a send-gift response to the SendGiftCallback that GiftManager.sendGift stored under
 * cacheKey and callbackKey. Successful responses are logged first.
 */
package app.chat.data;

import com.lannelio.woodata.entities.response.SendGiftRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.log.Logger;

public final class SendGiftListener extends HttpResponeListenerImpl<SendGiftRe> {

    public final Object callbackKey;
    public final GiftManager owner;
    public final Object cacheKey;

    public SendGiftListener(GiftManager owner, String cacheKey, Object callbackKey) {
        this.owner = owner;
        this.cacheKey = cacheKey;
        this.callbackKey = callbackKey;
    }

    @Override
    public void onFailure(String url, int statusCode, Throwable error) {

        // Both map levels must still hold the entry. Once GiftManager.clearCallbacks has run for
        // this cacheKey, the response is dropped silently; statusCode and error pass through
        // unchanged.
        if (owner.sendCallbacks != null && owner.sendCallbacks.get(cacheKey) != null && owner.sendCallbacks.get(cacheKey).get(callbackKey) != null) {
            owner.sendCallbacks.get(cacheKey).get(callbackKey).onSendFail(statusCode, error);
        }
    }

    @Override
    public void onSuccess(String url, SendGiftRe data) {
        Logger.error("sendGift=", "" + data);
        if (owner.sendCallbacks != null && owner.sendCallbacks.get(cacheKey) != null && owner.sendCallbacks.get(cacheKey).get(callbackKey) != null) {
            // The entry stays in the map after delivery; only clearCallbacks for this cacheKey
            // removes it.
            owner.sendCallbacks.get(cacheKey).get(callbackKey).onSendSuccess(data);
        }
    }
}
