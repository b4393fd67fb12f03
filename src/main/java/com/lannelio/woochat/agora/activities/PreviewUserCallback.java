/*
 * User-list callback that starts a preview call with the first loaded user, passing on the intent,
 * channel id, call type and callback captured at construction.
 */
package com.lannelio.woochat.agora.activities;

import android.content.Intent;

import com.lannelio.woodata.entities.UserBean;

import app.chat.data.UserCache;

import java.util.List;

public final class PreviewUserCallback implements UserCache.UserListCallback {

    public final Intent intent;
    public final String  channelId;
    public final int callType;
    public final PreviewVideoStrategyActivity.PreviewCallback callback;

    public PreviewUserCallback(final Intent intent, final String channelId, final int callType,
                               final PreviewVideoStrategyActivity.PreviewCallback callback) {
        this.intent    = intent;
        this.channelId = channelId;
        this.callType = callType;
        this.callback = callback;
    }

    @Override public final void onUsersLoaded(final List<UserBean> beans) {
        // A null or empty list, or a load failure, starts nothing, so no preview call begins
        // without a user. When several users arrive, only the first is used.
        if (beans != null && beans.size() > 0) {
            PreviewVideoStrategyActivity.startPreviewCall(beans.get(0), intent, channelId, callType, callback);
        }
    }

    @Override public final void onLoadFailed() {
    }
}
