/*
 * Looks up cached IM user profiles and starts a fetch on a miss. getUserInfo reads the shared
 * UserInfoCache map. When the account is missing there it returns null at once. Unless a pending
 * entry already exists for that account, it also records one and asks the NIM UserService to fetch
 * the account, leaving the result to UserInfoFetchCallback. Callers must treat null as "not yet
 * loaded" and ask again later.
 */
package com.lannelio.blisslive.ui.userinfo;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.lannelio.woodata.entities.ErrorData;
import app.im.UserInfoCache;
import app.im.UserInfoFetchCallback;
import app.log.Logger;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IM user info lookup. The library branches merged into this class (a Glide GIF encoder and
 * transcoder, saved-state callbacks) are dropped.
 */
public class UserInfoHelper implements androidx.lifecycle.Observer {
    public static final UserInfoHelper INSTANCE = new UserInfoHelper();

    public static NimUserInfo getUserInfo(String account) {
        UserInfoCache userInfoCache = UserInfoCache.UserInfoCacheHolder.INSTANCE;
        ConcurrentHashMap infoMap;
        NimUserInfo nimUserInfo;
        // An empty account or an absent map logs the state and yields null; the empty check also
        // keeps a null key away from ConcurrentHashMap, which rejects null keys.
        if (!TextUtils.isEmpty(account) && (infoMap = userInfoCache.infoMap) != null) {
            nimUserInfo = (NimUserInfo) infoMap.get(account);
        } else {
            Logger.error("nim_user_cache",
                    new StringBuilder("getUserInfo null, account=").append(account).append(", account2UserMap=").append(userInfoCache.infoMap)
                    .toString());
            nimUserInfo = null;
        }
        // Example: the first call for "a1" on a miss stores an empty list under "a1" and starts
        // one fetch; a second call while that entry remains returns null without fetching again.
        if (nimUserInfo == null && !TextUtils.isEmpty(account) && !userInfoCache.pendingCallbacks.containsKey(account)) {
            ArrayList arrayList = new ArrayList<>();
            userInfoCache.pendingCallbacks.put(account, arrayList);
            ArrayList<String> accounts = new ArrayList<>(1);
            accounts.add(account);
            NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new UserInfoFetchCallback(userInfoCache, account));
        }
        return nimUserInfo;
    }

    @Override
    public void onChanged(Object object) {
        ErrorData errorData = (ErrorData) object;
    }
}
