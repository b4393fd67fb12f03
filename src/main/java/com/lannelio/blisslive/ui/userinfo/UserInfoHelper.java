package com.lannelio.blisslive.ui.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.EncodeStrategy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.lannelio.woodata.entities.ErrorData;
import bytes.BufferUtils;
import encode.EncodeOptions;
import encode.ResultEncoder;
import engine.CachedResource;
import gif.AnimatedGifDrawable;
import app.im.UserInfoCache;
import app.im.UserInfoFetchCallback;
import state.StateCallback;
import transcode.ResultTranscoder;
import app.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class UserInfoHelper
        implements androidx.lifecycle.Observer,
        ResultEncoder,
        ResultTranscoder,
        StateCallback {
    public static final UserInfoHelper INSTANCE = new UserInfoHelper();

    /**
     * Returns the cached NIM profile or null; on a miss it starts one fetch per account and never
     * blocks.
     */
    public static NimUserInfo getUserInfo(String account) {
        UserInfoCache userInfoCache = UserInfoCache.UserInfoCacheHolder.INSTANCE;
        ConcurrentHashMap infoMap;
        NimUserInfo nimUserInfo;
        // An empty account or a not-yet-created cache map counts as a miss and is logged.
        if (!TextUtils.isEmpty(account) && (infoMap = userInfoCache.infoMap) != null) {
            nimUserInfo = (NimUserInfo) infoMap.get(account);
        } else {
            Logger.error("nim_user_cache",
                    new StringBuilder("getUserInfo null, account=").append(account).append(", account2UserMap=").append(userInfoCache.infoMap)
                    .toString());
            nimUserInfo = null;
        }
        // The pendingCallbacks entry marks a fetch as in flight, so repeated calls for the same
        // account do not refetch.
        if (nimUserInfo == null && !TextUtils.isEmpty(account) && !userInfoCache.pendingCallbacks.containsKey(account)) {
            ArrayList arrayList = new ArrayList<>();
            userInfoCache.pendingCallbacks.put(account, arrayList);
            ArrayList<String> accounts = new ArrayList<>(1);
            accounts.add(account);
            // A single-account list is used because fetchUserInfo takes a list.
            NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new UserInfoFetchCallback(userInfoCache, account));
        }
        return nimUserInfo;
    }

    @Override
    public EncodeStrategy getStrategy(EncodeOptions options) {
        // SOURCE strategy: the raw GIF bytes are cached, not a re-encoded form.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(Object object, File file, EncodeOptions options) {
        AnimatedGifDrawable gifDrawable = (AnimatedGifDrawable) ((CachedResource) object).get();
        boolean encoded;
        try {
            // keeps the IOException catch below valid
            if (false) {
                throw (IOException) null;
            }
            // Writes the decoder's original bytes through a read-only view, so the decoder buffer
            // is not changed.
            BufferUtils.writeToFile(gifDrawable.state.frameLoader.decoder.getData().asReadOnlyBuffer(), file);
            encoded = true;
        } catch (IOException e) {
            // Log level 5 is WARN; the failure is logged only when that level is enabled, and
            // encode returns false.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            encoded = false;
        }
        return encoded;
    }

    @Override
    public void onChanged(Object object) {
        ErrorData errorData = (ErrorData) object;
    }

    public void restoreState(Bundle bundle, String string2) {
        throw null;
    }

    @Override
    public void onStateChanged() {
    }

    @Override
    public CachedResource transcode(CachedResource resource, EncodeOptions options) {
        return resource;
    }

    public void release() {
        throw null;
    }

    public void clear() {
        throw null;
    }

    public void saveState(Bundle bundle, String string2) {
        throw null;
    }

    public void reset() {
        throw null;
    }
}
