/*
 * Handles the result of creating the signalling channel for an outgoing call. On success it builds
 * an invite with a generated request id, JSON custom info and an offline push payload, then stores
 * the builder and a CallInfo on the helper. It sends the invite and leaves that result to
 * InviteSendCallback. A failure or a thrown exception aborts the call through SwCallHelper.abort,
 * keyed by callId.
 */
package call.signalling;

import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.SignallingPushConfig;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.lannelio.woochat.agora.bean.rtm_event.InviteTalkInfo;
import com.lannelio.woochat.agora.utils.MyCallCustomInfo;

import java.util.HashMap;

import com.lannelio.blisslive.R;

import model.CallInfo;

import util.JsonUtil;

public final class InviteCreateCallback implements RequestCallback<ChannelFullInfo> {

    public final SwCallHelper helper;

    public final ChannelType channelType;

    /**
     * The invitee account, used for the invite and for CallInfo.
     */
    public final String account;

    public final String nickname;

    /**
     * The account whose profile name goes into the push text. It is also sent as
     * invent_fromAccountId.
     */
    public final String fromAccount;

    public final String rtcChannelName;

    public final String receiverAccId;

    public final MyCallCustomInfo customInfo;

    public final String callId;

    public InviteCreateCallback(ChannelType channelType, SwCallHelper helper, MyCallCustomInfo customInfo, String account, String nickname, String fromAccount, String rtcChannelName, String receiverAccId, String callId) {
        this.helper = helper;
        this.channelType = channelType;
        this.account = account;
        this.nickname = nickname;
        this.fromAccount = fromAccount;
        this.rtcChannelName = rtcChannelName;
        this.receiverAccId = receiverAccId;
        this.customInfo = customInfo;
        this.callId = callId;
    }

    @Override
    public void onSuccess(ChannelFullInfo channelFullInfo) {
        String channelId = channelFullInfo.getChannelId();
        // Gives a value from 0 to 99.
        int randomInt = (int) (Math.random() * 100.0);
        Log.d("SwCallHelper", "random int = " + randomInt);
        // The time and the random value are added as numbers before the string is joined: millis
        // 1000 plus 42 gives "1042_id".
        String requestId = System.currentTimeMillis() + randomInt + "_id";
        InviteParamBuilder builder = new InviteParamBuilder(channelId, account, requestId);
        // The helper's userId is turned into a string with + "". receiverAccId is carried as
        // rAccId, which the timeout message and the callee-side intents read back.
        InviteTalkInfo inviteTalkInfo = new InviteTalkInfo(0, rtcChannelName, helper.config.userId + "", nickname, customInfo, receiverAccId);
        builder.customInfo(JsonUtil.gson.toJson(inviteTalkInfo));
        UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(fromAccount);
        String name;
        // A missing profile falls back to the generic "other party" text.
        if (userInfo == null) {
            name = helper.context.getString(R.string.the_other_party);
        } else {
            name = userInfo.getName();
        }
        String title;
        String content;
        // Any type other than AUDIO gets the video title and text.
        if (channelType == ChannelType.AUDIO) {
            title = helper.context.getString(R.string.voice_chat);
            content = name + " " + helper.context.getString(R.string.invite_you_chat_voice);
        } else {
            title = helper.context.getString(R.string.video_chat);
            content = name + " " + helper.context.getString(R.string.invite_you_chat_video);
        }
        // Extras delivered with the offline push
        HashMap<String, Object> pushPayload = new HashMap<>();
        pushPayload.put("rtc_channel_name", rtcChannelName);
        pushPayload.put("invent_call_type", "p2p");
        // invent_channel_type is only set for AUDIO and VIDEO; for other types the payload has no
        // such key.
        if (channelType == ChannelType.AUDIO) {
            pushPayload.put("invent_channel_type", String.valueOf(ChannelType.AUDIO.getValue()));
        } else if (channelType == ChannelType.VIDEO) {
            pushPayload.put("invent_channel_type", String.valueOf(ChannelType.VIDEO.getValue()));
        }
        pushPayload.put("invent_channelId", channelId);
        pushPayload.put("invent_requestId", requestId);
        pushPayload.put("invent_fromAccountId", fromAccount);
        pushPayload.put("invent_userIds", "");
        // The push keys mirror the extras that CallNotificationManager puts into its call intent,
        // apart from the call type and the empty user list.
        builder.pushConfig(new SignallingPushConfig(true, title, content, pushPayload));
        builder.offlineEnabled(true);
        // The builder and CallInfo are stored before the invite is sent, so the send callback and
        // InviteTimeoutTimer can read them.
        helper.inviteBuilder = builder;
        helper.callInfo = new CallInfo(channelId, account, requestId, channelType, inviteTalkInfo);
        NIMClient.getService(SignallingService.class).invite(builder).setCallback(new InviteSendCallback(helper, builder, channelId, rtcChannelName));
    }

    @Override
    public void onFailed(int code) {
        Log.e("SwCallHelper", "create channel failed code = " + code);
        // An exception goes through the same abort path, with code -1.
        SwCallHelper.abort(helper, code, callId);
    }

    /**
     * A thrown error aborts the call with this call id, like a failed create.
     */
    @Override
    public void onException(Throwable throwable) {
        Log.e("SwCallHelper", "create channel exception", throwable);
        SwCallHelper.abort(helper, -1, callId);
    }
}
