/*
 * Routes the result of a diamond-balance HTTP request to one DiamondCallback stored in
 * GiftManager.diamondCallbacks under the pair cacheKey and callbackKey. If a screen has already
 * cleared its entries, the response goes nowhere.
 */
package app.chat.data;

import com.lannelio.woodata.entities.response.DiamondEnoughRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class DiamondEnoughListener extends HttpResponeListenerImpl<DiamondEnoughRe> {
    public final GiftManager owner;
    public final Object tag;
    public final Object cacheKey;
    public final Object callbackKey;

    public DiamondEnoughListener(GiftManager owner, String cacheKey, Object callbackKey) {
        this.owner = owner;
        this.cacheKey = cacheKey;
        this.callbackKey = callbackKey;
        this.tag = null;
    }


    @Override
    public void onFailure(String url, int statusCode, Throwable error) {
        error.printStackTrace();
        // Delivery needs both map levels to still hold the entry. After GiftManager.clearCallbacks
        // for this cacheKey, the failure is only printed.
        if (owner.diamondCallbacks != null && owner.diamondCallbacks.get(cacheKey) != null && owner.diamondCallbacks.get(cacheKey).get(callbackKey) != null) {
            owner.diamondCallbacks.get(cacheKey).get(callbackKey).onDiamondFailed();
        }
    }

    @Override
    public void onSuccess(String url, DiamondEnoughRe data) {
        if (owner.diamondCallbacks != null && owner.diamondCallbacks.get(cacheKey) != null && owner.diamondCallbacks.get(cacheKey).get(callbackKey) != null) {
            owner.diamondCallbacks.get(cacheKey).get(callbackKey).onDiamondEnough(data);
        }
    }
}
