/*
 * Sends follow and unfollow requests and keeps their listeners in two maps. Both maps are keyed
 * first by a key the caller chooses and then by a fresh Object for each request. Each callback
 * receives that key and id and finds its listener again when the response arrives, so
 * removeAll(key) silences every pending request under that key. getInstance creates one shared
 * instance lazily.
 */
package app.session;

import android.text.TextUtils;

import com.lannelio.woodata.entities.request.FollowReq;

import java.util.HashMap;

import app.net.ApiService;

public final class FollowManager {
    /**
     * The outer map is keyed by the caller's key and the inner map holds one listener per request
     * id; entries are not removed when a response arrives, only by removeAll.
     */
    public HashMap<Object, HashMap<Object, FollowListener>> followListeners = new HashMap<>();
    public HashMap<Object, HashMap<Object, UnfollowListener>> unfollowListeners = new HashMap<>();

    public static FollowManager instance;

    public static FollowManager getInstance() {
        if (instance == null) {
            instance = new FollowManager();
        }
        return instance;
    }

    public interface FollowListener {
        void onSuccess();

        void onFailure();
    }

    public interface UnfollowListener {
        void onSuccess();

        void onFailure();
    }

    public void removeAll(String key) {
        // A null or empty key is ignored and leaves both maps unchanged.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        {
            HashMap<Object, FollowListener> listeners = followListeners.get(key);
            if (listeners != null) {
                // Clearing the inner map before removing it also empties it for any code that
                // still holds a reference to that map.
                listeners.clear();
            }
            followListeners.remove(key);
        }

        {
            HashMap<Object, UnfollowListener> listeners = unfollowListeners.get(key);
            if (listeners != null) {
                listeners.clear();
            }
            unfollowListeners.remove(key);
        }
    }

    public void follow(String key, String followeeId, FollowListener listener) {
        // A new Object is unique by identity, so repeated follows under the same key never
        // overwrite each other's listener.
        Object id = new Object();
        {
            HashMap<Object, FollowListener> h = followListeners.get(key);
            if (h == null) {
                h = new HashMap<>();
                followListeners.put(key, h);
            }
            h.put(id, listener);
        }

        ApiService apiService = ApiService.ApiServiceHolder.instance;
        FollowReq req = new FollowReq(followeeId);
        FollowCallback callback = new FollowCallback(this, key, id);
        // The listener is registered before the request is sent, so its entry exists by the time
        // any response arrives.
        apiService.requests.requestSimple("/6OBrfRkt0gAmzTYDPL6qHQ==/SxDrS7fl0f3eWiorR1asmw==", req, Object.class, callback);
    }


    public void unfollow(String key, String followeeId, UnfollowListener listener) {
        // Mirrors follow, using the unfollow map, UnfollowCallback and the same request body type.
        Object id = new Object();
        {
            HashMap<Object, UnfollowListener> h = unfollowListeners.get(key);
            if (h == null) {
                h = new HashMap<>();
                unfollowListeners.put(key, h);
            }
            h.put(id, listener);
        }

        ApiService apiService = ApiService.ApiServiceHolder.instance;
        FollowReq req = new FollowReq(followeeId);
        UnfollowCallback callback = new UnfollowCallback(this, key, id);
        apiService.requests.requestSimple("/6OBrfRkt0gAmzTYDPL6qHQ==/oBFGrFlzbcAjBKCA9rHmGQ==", req, Object.class, callback);
    }
}
