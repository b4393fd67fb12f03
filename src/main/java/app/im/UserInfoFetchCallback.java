/*
 * Finishes a user-info fetch for one account by answering every callback waiting in the cache's
 * pendingCallbacks list for that account, then removing that account's entry. The constructor sets
 * callback to null, so in practice only the pending list receives results.
 */
package app.im;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public final class UserInfoFetchCallback extends RequestCallbackWrapper {
    public final RequestCallback callback;
    public final String account;
    public final UserInfoCache cache;

    public UserInfoFetchCallback(UserInfoCache cache, String account) {
        this.cache = cache;
        this.callback = null;
        this.account = account;
    }

    @Override
    public final void onResult(int code, Object result, Throwable exception) {
        List<NimUserInfo> list = (List<NimUserInfo>) result;
        // On exception the pending callbacks are notified and then removed from the map.
        if (exception != null) {
            if (this.callback != null) {
                this.callback.onException(exception);
            }
            List<RequestCallback> pendingList = (List<RequestCallback>) cache.pendingCallbacks.get(account);
            if (pendingList != null) {
                for (RequestCallback requestCallback : pendingList) {
                    requestCallback.onException(exception);
                }
            }
            cache.pendingCallbacks.remove(account);
            return;
        }
        boolean callbackExist = false;
        if (cache.pendingCallbacks.get(account) != null &&
                ((List) cache.pendingCallbacks.get(account)).size() > 0) {
            callbackExist = true;
        }
        NimUserInfo userInfo = null;
        // Only the first element is used; a success code with a null or empty list still reaches
        // waiters as onSuccess(null).
        if (code == ResponseCode.RES_SUCCESS && list != null && !list.isEmpty()) {
            userInfo = list.get(0);
        }
        if (callbackExist) {
            List<RequestCallback> callbackList = (List<RequestCallback>) cache.pendingCallbacks.get(account);
            if (callbackList != null) {
                for (RequestCallback requestCallback : callbackList) {
                    // Any code other than RES_SUCCESS reaches each waiter as onFailed with that
                    // same code.
                    if (code == ResponseCode.RES_SUCCESS) {
                        requestCallback.onSuccess(userInfo);
                    } else {
                        requestCallback.onFailed(code);
                    }
                }
            }
        }
        // The entry is removed even when nobody was waiting, so a later request for this account
        // starts a new list.
        cache.pendingCallbacks.remove(account);
    }
}
