/*
 * Routes the outcome of one follow request back to the listener registered for it. The listener is
 * not held directly; it is looked up in the owner's followListeners by key and then by the
 * per-request id when the response arrives.
 */
package app.session;

import com.lannelio.woodata.http.callback.HttpResponeListener;

public final class FollowCallback implements HttpResponeListener<Object> {
    public final FollowManager owner;
    public final Object key;
    public final Object id;

    public FollowCallback(FollowManager ownerR, String keyR, Object idR) {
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
        if (owner.followListeners != null && owner.followListeners.get(key) != null) {
            if (owner.followListeners.get(key).get(id) != null) {
                owner.followListeners.get(key).get(id).onSuccess();
            }
        }
    }

    @Override
    public void onFailure(String tag, int statusCode, Throwable error) {
        // Failure uses the same lookup; the status code and error are not passed on to the
        // listener.
        if (owner.followListeners != null && owner.followListeners.get(key) != null) {
            if (owner.followListeners.get(key).get(id) != null) {
                owner.followListeners.get(key).get(id).onFailure();
            }
        }
    }

    @Override
    public void onFinished() {
    }
}
