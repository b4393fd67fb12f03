/*
 * Completes a UserCache.requestUsers call. Fetched users are stored in the owner's userMap as Gson
 * copies keyed by userStringId, and the reply list itself goes to the UserListCallback found under
 * cacheKey and callbackKey in pendingCallbacks. onStart and onFinished do nothing.
 */
package app.chat.data;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public final class UserFetchListener implements HttpResponeListener<List<UserBean>> {
    public final UserCache owner;
    public final Object cacheKey;
    public final Object callbackKey;

    public UserFetchListener(UserCache owner, Object cacheKey, Object callbackKey) {
        this.owner = owner;
        this.cacheKey = cacheKey;
        this.callbackKey = callbackKey;
    }

    @Override
    public void onStart(String url) {

    }

    @Override
    public void onSuccess(String url, List<UserBean> data) {
        // A null or empty list counts as failure, so a request for unknown ids ends in
        // onLoadFailed.
        if (data != null && data.size() > 0) {
            for (UserBean user : data) {
                // A later reply for the same userStringId replaces the earlier cached copy.
                owner.userMap.put(user.userStringId, owner.gson.fromJson(owner.gson.toJson(user), UserBean.class));
            }
            if (owner.pendingCallbacks != null && owner.pendingCallbacks.get(cacheKey) != null && owner.pendingCallbacks.get(cacheKey).get(callbackKey) != null) {
                // The callback receives the server's list objects, not the copies kept in userMap.
                owner.pendingCallbacks.get(cacheKey).get(callbackKey).onUsersLoaded(data);
            }
        } else {
            if (owner.pendingCallbacks != null && owner.pendingCallbacks.get(cacheKey) != null && owner.pendingCallbacks.get(cacheKey).get(callbackKey) != null) {
                owner.pendingCallbacks.get(cacheKey).get(callbackKey).onLoadFailed();
            }
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onFailure(String url, int code, Throwable throwable) {
        // Skipped when clearCallbacks removed this cacheKey's table before the reply arrived.
        if (owner.pendingCallbacks != null && owner.pendingCallbacks.get(cacheKey) != null && owner.pendingCallbacks.get(cacheKey).get(callbackKey) != null) {
            owner.pendingCallbacks.get(cacheKey).get(callbackKey).onLoadFailed();
        }
    }
}
