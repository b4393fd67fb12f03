/*
 * Caches user profiles by string id and fetches missing ones over ApiService in batches. loadUsers
 * answers from userMap where it can and requests only the rest, while requestUsers always asks the
 * server through UserFetchListener. Both paths store fetched users in userMap and deliver to a
 * UserListCallback parked in pendingCallbacks under a cacheKey and a per-request key. Calling
 * clearCallbacks for a cacheKey makes later responses for it go nowhere.
 */
package app.chat.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import app.net.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class UserCache {

    public HashMap<Object, HashMap<Object, UserListCallback>> pendingCallbacks;
    /**
     * Values are Gson round-trip copies, so a caller that edits a returned bean does not change
     * the cached one.
     */
    public ConcurrentHashMap<String, UserBean> userMap = new ConcurrentHashMap<>();

    public Gson gson = new Gson();

    public UserCache() {
        pendingCallbacks = new HashMap<>();
    }

    public void clearCallbacks(String cacheKey){
        if (!TextUtils.isEmpty(cacheKey)) {
            HashMap<Object, UserListCallback> callbackHashMap = pendingCallbacks.get(cacheKey);
            if (callbackHashMap != null) {
                callbackHashMap.clear();
            }
            pendingCallbacks.remove(cacheKey);
        }
    }

    /**
     * Splits ids into cached and missing. For users [a, b, c] with only a cached, result starts
     * with a copy of a and requestIds becomes [b, c]. Fetched users are appended after cached
     * ones, so the result does not keep the input order.
     */
    public void loadUsers(Object cacheKey, List<String> users, UserListCallback userCallback) {
        List<String> requestIds = new ArrayList<>();
        final List<UserBean> result = new ArrayList<>();
        //如果本地缓存存在用户对象，且不为空,添加至result列表中,ids缓存到本地不为空的用户
        for (String id : users) {
            if (userMap.containsKey(id) && userMap.get(id) != null) {
                // The Gson round trip hands out a separate copy of the cached bean.
                result.add(gson.fromJson(gson.toJson(userMap.get(id)), UserBean.class));
            } else {   //需要从网络请求
                requestIds.add(id);
            }
        }
        //本地源都存在，不需要网络请求，回调
        if (requestIds.size() == 0) {
            // An empty users list also ends here, with an empty result and no request.
            userCallback.onUsersLoaded(result);
            return;
        }

        // A fresh Object per call keeps overlapping loads under the same cacheKey from replacing
        // each other's callback.
        final Object callbackKey = new Object();
        HashMap<Object, UserListCallback> callbacks = pendingCallbacks.get(cacheKey);
        if (callbacks == null) {
            callbacks = new HashMap<>();
            pendingCallbacks.put(cacheKey, callbacks);
        }

        callbacks.put(callbackKey, userCallback);

        HashMap<String, Object> params = new HashMap<>();
        params.put("imIds", requestIds);
        ApiService.ApiServiceHolder.instance.requests.requestList("/WGmq9Vu1s_lCuLgGgjWEEw==/d-qEXkxxHjOeIqyZBM5nYef1N7o7B9k7LeXshk8cShg=", params, UserBean.class, new HttpResponeListener<List<UserBean>>() {
            @Override
            public void onStart(String url) {

            }

            @Override
            public void onSuccess(String url, List<UserBean> data) {
                // A null or empty reply reports onLoadFailed even when some users came from the
                // cache.
                if (data != null && data.size() > 0) {
                    for (UserBean user : data) {
                        userMap.put(user.userStringId, gson.fromJson(gson.toJson(user), UserBean.class));
                    }
                    // The list passed on holds the server's objects, while userMap received copies
                    // of them.
                    result.addAll(data);
                    if (pendingCallbacks != null && pendingCallbacks.get(cacheKey) != null && pendingCallbacks.get(cacheKey).get(callbackKey) != null) {
                        pendingCallbacks.get(cacheKey).get(callbackKey).onUsersLoaded(result);
                    }
                } else {
                    if (pendingCallbacks != null && pendingCallbacks.get(cacheKey) != null && pendingCallbacks.get(cacheKey).get(callbackKey) != null) {
                        pendingCallbacks.get(cacheKey).get(callbackKey).onLoadFailed();
                    }
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onFailure(String url, int code, Throwable throwable) {
                // A failure reaches the callback only if its cacheKey table was not cleared in the
                // meantime.
                if (pendingCallbacks != null && pendingCallbacks.get(cacheKey) != null && pendingCallbacks.get(cacheKey).get(callbackKey) != null) {
                    pendingCallbacks.get(cacheKey).get(callbackKey).onLoadFailed();
                }
            }
        });
    }

    /**
     * Unlike loadUsers, every id is sent to the server and the cache is not read, though replies
     * still refresh userMap through UserFetchListener.
     */
    public void requestUsers(Object cacheKey, List<String> users, UserListCallback userCallback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("imIds", users);
        final Object callbackKey = new Object();
        HashMap<Object, UserListCallback> callbacks = pendingCallbacks.get(cacheKey);
        if (callbacks == null) {
            callbacks = new HashMap<>();
            pendingCallbacks.put(cacheKey, callbacks);
        }

        callbacks.put(callbackKey, userCallback);
        ApiService.ApiServiceHolder.instance.requests.requestList("/WGmq9Vu1s_lCuLgGgjWEEw==/d-qEXkxxHjOeIqyZBM5nYef1N7o7B9k7LeXshk8cShg=", hashMap, UserBean.class, new UserFetchListener(this, cacheKey, callbackKey));
    }

    //静态内部类单例
    public static final class InstanceHolder {
        /**
         * The instance is created when InstanceHolder is first touched, and class loading does
         * that once.
         */
        public static UserCache instance = new UserCache();
    }

    public interface UserListCallback {
        void onUsersLoaded(List<UserBean> users);

        void onLoadFailed();
    }
}
