package com.lannelio.woochat.custom;

import android.app.Application;
import android.content.Intent;

import com.lannelio.blisslive.R;
import com.lannelio.woochat.agora.activities.PreviewVideoStrategyActivity;
import com.lannelio.woochat.chat.atcholder.CustomPreviewNERTCMsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * A preview video call an anchor's preview message (CustomPreviewNERTCMsgAttachment) started: who
 * it is for, the call screen's intent, the ids and the video.
 */
public final class PreviewCallHandler implements PreviewVideoStrategyActivity.PreviewCallback {
    public final String receiverImId;
    public final IMMessage message;
    public final Application context;
    public final Intent callIntent;
    public final String requestId;
    public final String fromAccount;
    public final String channelType;
    /** The call's channel id; the ring timeout hangs up with it. */
    public final String callId;
    public final CustomPreviewNERTCMsgAttachment video;
    public final String title;
    public final String content;

    public PreviewCallHandler(String receiverImId, IMMessage message, Application context, Intent callIntent, String requestId,
            String fromAccount, String channelType, String callId, CustomPreviewNERTCMsgAttachment video) {
        this.receiverImId = receiverImId;
        this.message = message;
        this.context = context;
        this.callIntent = callIntent;
        this.requestId = requestId;
        this.fromAccount = fromAccount;
        this.channelType = channelType;
        this.callId = callId;
        this.video = video;
        this.title = context.getString(R.string.video_chat);
        this.content = context.getString(R.string.invite_you_chat_video);
    }
}
