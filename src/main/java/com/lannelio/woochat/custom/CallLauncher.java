package com.lannelio.woochat.custom;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.main.MainPushHandler;
import com.lannelio.woochat.agora.activities.RtcAudioCallActivity;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woochat.agora.activities.StrategyDownloadCallback;
import com.lannelio.woochat.agora.activities.VideoStrategyActivity;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import app.chat.data.UserCache;

/**
 * Opens the call an anchor's call message (CustomNERTCMsgAttachment) asks for: a video call with a
 * strategy video rings on VideoStrategyActivity once the video is downloaded; any other call rings
 * on the audio or video call screen as a strategy call, with no signalling invite behind it.
 */
public final class CallLauncher {
    /**
     * Tied to the main looper, so posted work runs on the UI thread whatever thread launch is
     * called from.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void launch(Application application, IMMessage message, String fromAccount, String channelType, String channelId, int duration) {
        Intent intent = new Intent();
        // The request id is made locally: time plus a random 0-999, then a suffix. For example,
        // 1000000 + 42 gives "1000042custom_call".
        intent.putExtra("invent_requestId", System.currentTimeMillis() + new Random().nextInt(1000) + "custom_call");
        intent.putExtra("invent_channelId", channelId);
        intent.putExtra("invent_fromAccountId", fromAccount);
        intent.putExtra("key-calling-role", 1);
        intent.putExtra("strategy", true);
        intent.putExtra("strategy_msg", message);
        // NEW_TASK is required because startActivity is called on the Application rather than an
        // Activity. SINGLE_TOP reuses a call screen already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        CustomNERTCMsgAttachment attachment = (CustomNERTCMsgAttachment) message.getAttachment();
        // channelType arrives as text and is compared with the SDK's VIDEO value turned into a
        // string.
        boolean video = String.valueOf(ChannelType.VIDEO.getValue()).equals(channelType);
        // Only video calls that need a delayed show take the download path; audio calls never do.
        if (video && attachment.isNeedDelayShow()) {
            intent.setClass(application, VideoStrategyActivity.class);
            UserBean loginUser = KeyValueData.getInstance().getLoginUser();
            String receiver = loginUser != null ? loginUser.imId : "";
            CallInfo info = new CallInfo(application, message, receiver, intent, application.getString(R.string.video_chat),
                    application.getString(R.string.invite_you_chat_video), channelId);
            ArrayList<String> accounts = new ArrayList<>();
            accounts.add(fromAccount);
            // The caller's user info is requested first. The video address, the intent, the
            // duration and the call info go along with the callback.
            UserCache.InstanceHolder.instance.requestUsers(new Object(), accounts,
                    new StrategyDownloadCallback(attachment.getVideoUrl(), intent, duration, info));
        } else {
            intent.setClass(application, video ? RtcVideoCallActivity.class : RtcAudioCallActivity.class);
            application.startActivity(intent);
        }
    }

    /** Reports that the strategy call screen was shown for the message's strategy. */
    public static void reportCallShown(IMMessage message, String channelId) {
        Map<String, Object> extension = message == null ? null : message.getRemoteExtension();
        // Nothing is reported for a null message, a missing extension, or ids that are not
        // Integers.
        if (extension != null && extension.get("strategyId") instanceof Integer && extension.get("userId") instanceof Integer) {
            MainPushHandler.reportEvent((Integer) extension.get("strategyId"), (Integer) extension.get("userId"), "show_15S_video");
        }
    }
}
