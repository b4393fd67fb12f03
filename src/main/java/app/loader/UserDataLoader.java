package app.loader;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.Collections;

import app.im.UserInfoCache;
import app.im.UserInfoFetchCallback;

/** Fetches an account's user info from IM; the cache's observer stores what arrives. */
public final class UserDataLoader {
    public void load(String account) {
        // One account is fetched per request. The callback gets both the cache and the account, so
        // the result can be matched to this request.
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                .setCallback(new UserInfoFetchCallback(UserInfoCache.UserInfoCacheHolder.INSTANCE, account));
    }
}
