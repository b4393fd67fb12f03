/*
 * Routes the outcome of one unfollow request back to its listener. The listener is looked up in
 * the owner's unfollowListeners, first by key and then by the per-request id, when the response
 * arrives.
 */
package app.session;

import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class UnfollowCallback implements HttpResponeListener<Object> {
    public final FollowManager owner;
    public final Object key;
    public final Object id;

    public UnfollowCallback(FollowManager ownerR, String keyR, Object idR) {
        owner = ownerR;
        key = keyR;
        id = idR;
    }

    @Override
    public void onStart(String tag) {
    }

    @Override
    public void onSuccess(String tag, Object result) {
        // Each level is checked for null, so after FollowManager.removeAll(key) the lookup finds
        // nothing and the response is ignored.
        if (owner.unfollowListeners != null && owner.unfollowListeners.get(key) != null) {
            if (owner.unfollowListeners.get(key).get(id) != null) {
                owner.unfollowListeners.get(key).get(id).onSuccess();
            }
        }
    }

    @Override
    public void onFailure(String tag, int statusCode, Throwable error) {
        // Failure uses the same lookup; the status code and error are not passed on to the
        // listener.
        if (owner.unfollowListeners != null && owner.unfollowListeners.get(key) != null) {
            if (owner.unfollowListeners.get(key).get(id) != null) {
                owner.unfollowListeners.get(key).get(id).onFailure();
            }
        }
    }

    @Override
    public void onFinished() {
    }
}
