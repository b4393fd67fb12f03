package com.lannelio.woochat.custom;

import android.content.Context;
import android.content.Intent;

import com.lannelio.woochat.agora.activities.VideoStrategyActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * A strategy video call an anchor's call message started: who it is for (the receiver's IM
 * account), the screen's intent, the notification text and the call's channel id.
 */
public final class CallInfo implements VideoStrategyActivity.CallLaunchInfo {
    public final Context context;
    public final IMMessage message;
    /**
     * account is an empty string when no user is logged in.
     */
    public final String account;
    /**
     * This is the launcher's intent, already pointed at VideoStrategyActivity.
     */
    public final Intent intent;
    public final String title;
    public final String content;
    public final String channelId;

    public CallInfo(Context context, IMMessage message, String account, Intent intent, String title, String content, String channelId) {
        this.context = context;
        this.message = message;
        this.account = account;
        this.intent = intent;
        this.title = title;
        this.content = content;
        this.channelId = channelId;
    }
}
