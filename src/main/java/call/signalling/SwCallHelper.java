/*
 * Runs one audio/video call across IM signalling channels and the RTC engine, with a single shared
 * instance in InstanceHolder. An outgoing call goes through createChannel, then a channel join,
 * then InviteCreateCallback. Incoming invites arrive through ChannelEventObserver and are answered
 * with acceptCall or rejectIncomingInvite. The call's state lives in public mutable fields:
 * callState, invitedEvent or inviteBuilder, callInfo, both channel ids and two timers. The
 * observer, RtcEventHandler and this class all read and write these fields, and resetState puts
 * them back to idle. sendCallMessage posts a netcall status message to the peer.
 */
package call.signalling;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.agora.bean.rtm_event.BaseTalkInfo;
import com.lannelio.woochat.agora.bean.rtm_event.InviteTalkInfo;
import com.lannelio.woochat.agora.bean.rtm_event.RefuseTalkInfo;
import com.lannelio.woochat.agora.utils.MyCallCustomInfo;
import com.lannelio.woochat.chat.fragment.MessageSendUtils;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.GetSwTokenReq;
import com.lannelio.woodata.entities.response.GetSwTokenRe;
import com.lannelio.woodata.event.OnSaveMsgEvent;

import config.AppConfig;
import org.greenrobot.eventbus.EventBus;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import av.invite.CallListener;
import av.invite.CallStateListener;
import logs.LogUtils;
import model.CallInfo;
import app.net.ApiService;
import stats.CallManager;
import io.reactivex.disposables.Disposable;
import requests.RequestSet;
import util.JsonUtil;
import token.SwTokenManager;
import token.TokenRequestCallback;

import java.util.HashMap;

/**
 * 基于IM信令的音视频通话助手，统一管理SignallingService和RtcEngine的生命周期
 */
public final class SwCallHelper {

    /**
     * 通话状态定义
     */
    static final int CALL_STATE_NONE = 0;      // 空闲
    static final int CALL_STATE_INCOMING = 1;  // 来电（被叫）
    static final int CALL_STATE_OUTGOING = 2;  // 呼出中（主叫）

    /**
     * Wraps this instance. ChannelEventObserver passes helperRef.helper to sendCallMessage.
     */
    public CallHelperRef helperRef = new CallHelperRef(this);
    public Application context;
    public AppConfig config;
    public RtcEngine rtcEngine;
    public RtcEventHandler rtcHandler = new RtcEventHandler(this);
    public ChannelEventObserver eventObserver = new ChannelEventObserver(this);

    public CallInfo callInfo;
    public boolean ready = true;
    public CallListener listener;
    public String localAccId;
    public int callState = CALL_STATE_NONE;
    public InvitedEvent invitedEvent;  // 来电事件（被叫方）
    public InviteParamBuilder inviteBuilder;  // 呼出邀请参数（主叫方）

    public InviteTimeoutTimer inviteTimer;  // 邀请超时定时器
    /**
     * Passed to InviteTimeoutTimer each time an accepted-for-ringing invite arrives.
     */
    public long ringTimeout = 30_000L;  // 振铃超时时间，默认30秒
    /**
     * cancelInvite sends the cancel-status message only while this is false. resetState sets it
     * back to false.
     */
    public boolean callAccepted;
    public boolean remoteJoined;  // 远端用户是否已加入

    public RingTimeoutTimer connectTimer;  // 通话超时定时器

    public String swChannelId;  // 私信通话频道ID
    public String imChannelId;  // IM信令频道ID

    /**
     * Set together with invitedEvent when an invite is taken, and set to null by resetState.
     */
    public InvitedEvent pendingInvite;

    /**
     * 静态单例持有者
     */
    public static final class InstanceHolder {
        /**
         * The JVM builds this instance once, when InstanceHolder is first initialised.
         */
        public static final SwCallHelper INSTANCE = new SwCallHelper();
    }

    /**
     * 向IM端发送通话状态消息，通知对端当前通话状态
     */
    public static void sendCallMessage(SwCallHelper helper, ChannelType channelType, String account, int status, String rAccId) {
        // The attachment type is the channel type's value, and status is the caller's code. In the
        // shown callers 2 means cancel, 3 means reject and 5 means busy.
        NetCallAttachment attachment = new NetCallAttachment.NetCallAttachmentBuilder()
                .withType(channelType.getValue())
                .withStatus(status)
                .build();
        IMMessage message = MessageBuilder.createNrtcNetcallMessage(account, SessionTypeEnum.P2P, attachment);
        HashMap<String, Object> remoteExt = new HashMap<>();
        remoteExt.put("isSWCall", true);
        // rAccId is always present in the remote extension, as an empty string when it is absent.
        if (TextUtils.isEmpty(rAccId)) {
            remoteExt.put("rAccId", "");
        } else {
            remoteExt.put("rAccId", rAccId);
        }
        // channelName is added only when callInfo holds an inviteInfo whose channelName is
        // non-empty. The cast requires inviteInfo to be an InviteTalkInfo.
        if (helper.callInfo != null
                && helper.callInfo.inviteInfo != null
                && !TextUtils.isEmpty(((InviteTalkInfo) helper.callInfo.inviteInfo).channelName)) {
            remoteExt.put("channelName", ((InviteTalkInfo) helper.callInfo.inviteInfo).channelName);
        }
        message.setRemoteExtension(remoteExt);

        // When rAccId is given, a forwarded copy addressed to rAccId is saved locally as
        // successful and posted on EventBus. The original is flagged isDeletedMsg in its local
        // extension and then sent through sendMessage2. Without rAccId, the message is sent
        // directly.
        if (!TextUtils.isEmpty(rAccId)) {
            IMMessage showMessage = MessageBuilder.createForwardMessage(message, rAccId, SessionTypeEnum.P2P);
            showMessage.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).saveMessageToLocalEx(showMessage, false, System.currentTimeMillis());
            EventBus.getDefault().post(new OnSaveMsgEvent<>(showMessage));
            HashMap<String, Object> localExt = new HashMap<>();
            localExt.put("isDeletedMsg", true);
            message.setLocalExtension(localExt);
            MessageSendUtils.sendMessage2(message);
        } else {
            NIMClient.getService(MsgService.class).sendMessage(message, false);
        }
    }

    /**
     * 通知失败，关闭IM频道并重置通话状态
     */
    public static void abort(SwCallHelper helper, int errorCode, String channelId) {
        // The listener may be null here and is checked first. createChannel passes a null
        // channelId, so in that path only the state is reset.
        CallListener listener = helper.listener;
        if (listener != null) {
            listener.onFailed(errorCode);
        }
        if (!TextUtils.isEmpty(channelId)) {
            NIMClient.getService(SignallingService.class).close(channelId, false, null).setCallback(new CloseChannelCallback(channelId));
        }
        helper.resetState();
    }

    /**
     * 主叫方取消邀请，未接通时向对端发送取消通话消息
     */
    public void cancelInvite() {
        // Nothing happens unless an outgoing invite exists.
        final InviteParamBuilder builder = inviteBuilder;
        if (builder == null) {
            return;
        }
        boolean empty = TextUtils.isEmpty(builder.getCustomInfo());
        String rAccId = null;
        if (!empty) {
            InviteTalkInfo inviteTalkInfo = JsonUtil.fromJson(builder.getCustomInfo(), InviteTalkInfo.class);
            if (inviteTalkInfo != null) {
                rAccId = inviteTalkInfo.rAccId;
            }
        }
        // The ring timer is stopped before the cancel request so it cannot fire while the cancel
        // is in flight.
        cancelRingTimer();
        NIMClient.getService(SignallingService.class).cancelInvite(builder).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                closeAndReset(builder);
            }

            @Override
            public void onFailed(int code) {
                // Any failure other than 10410 closes the channel if a call is still active, and
                // then leaves all channels. 10410 instead reports the call as started when a call
                // is still active.
                if (code != 10410) {
                    if (callState != CALL_STATE_NONE) {
                        closeAndReset(builder);
                    }
                }
                // 10410 时按已接听处理
                if (code == 10410) {
                    if (callState != CALL_STATE_NONE) {
                        listener.onCallStarted();
                    }
                } else {
                    leaveAll();
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callState != CALL_STATE_NONE) {
                    closeAndReset(builder);
                }
                leaveAll();
            }
        });
        // The cancel-status message, status 2, is sent right after the request is issued, without
        // waiting for its result. callInfo is dereferenced without a check, so it must be set when
        // an invite was made.
        if (!callAccepted) {
            CallHelperRef ref = helperRef;
            CallInfo info = callInfo;
            ChannelType channelType = (ChannelType) info.channelType;
            String account = (String) info.account;
            sendCallMessage(ref.helper, channelType, account, 2, rAccId);
        }
    }

    /**
     * 启动通话界面，携带频道名、用户信息等参数
     */
    public void startCallActivity(UserBean user, boolean matchCall, Class<?> forwardClass) {
        String targetAccId = user.imId;
        String targetName = user.userId + "";
        // The real account and user id replace the visible ones only when realAccid is non-empty
        // and realUserId is non-zero.
        if (!TextUtils.isEmpty(user.realAccid) && user.realUserId != 0L) {
            targetAccId = user.realAccid;
            targetName = user.realUserId + "";
        }
        // The channel name is the app id, then the target id, then the epoch seconds. For example,
        // app id "a1", target 42 and 123456789 ms give "a142123456".
        String channelName = config.appId + targetName + System.currentTimeMillis() / 1000L;
        Intent intent = new Intent(context, forwardClass);
        intent.putExtra("rtc_channel_name", channelName);
        intent.putExtra("invent_fromAccountId", targetAccId);
        intent.putExtra("key-calling-peer-userid", targetName);
        intent.putExtra("key-calling-role", 0);
        intent.putExtra("matchCall", matchCall);
        intent.putExtra("call_user_bean", user);
        // Starting an activity from the Application context requires FLAG_ACTIVITY_NEW_TASK.
        // CLEAR_TASK also removes whatever activities were in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.context.startActivity(intent);
    }

    /**
     * 创建IM信令频道，创建成功后加入该频道
     */
    public void createChannel(
            final ChannelType channelType,
            final String senderAccId,
            final String senderNick,
            final String calleeAccId,
            final String fromInfo,
            final String myName,
            final MyCallCustomInfo customInfo) {
        // swChannelId is set before the channel exists. A failure reaches abort, and its
        // resetState sets the id back to null.
        swChannelId = fromInfo;
        NIMClient.getService(SignallingService.class).create(channelType, null, null).setCallback(new RequestCallback<ChannelBaseInfo>() {
            @Override
            public void onSuccess(ChannelBaseInfo param) {
                // A null result from create ends the attempt silently, with no abort and no
                // listener call.
                if (param != null) {
                    String channelId = param.getChannelId();
                    NIMClient.getService(SignallingService.class).join(channelId, 0L, "", true)
                            .setCallback(new InviteCreateCallback(channelType, SwCallHelper.this, customInfo, senderAccId, senderNick, calleeAccId, fromInfo, myName, channelId));
                }
            }

            @Override
            public void onFailed(int errorCode) {
                LogUtils.logCode("create channel failed code = ", errorCode, "SwCallHelper");
                abort(SwCallHelper.this, errorCode, null);
            }

            @Override
            public void onException(Throwable exception) {
                abort(SwCallHelper.this, -1, null);
            }
        });
    }

    /**
     * 申请私信通话Token
     */
    public void requestSwToken(int type, String channelId) {
        // Token request flow: SwTokenCallback is wrapped in a TokenRequestCallback, and the
        // returned Disposable is kept in the manager's request set.
        CallManager.report(5047, "SwCallHelper", "ConsumeDiamond", "swChannelId=" + channelId);
        SwTokenManager manager = SwTokenManager.getInstance();
        SwTokenCallback callback = new SwTokenCallback(this, channelId, type);
        ApiService apiService = ApiService.ApiServiceHolder.instance;
        GetSwTokenReq req = new GetSwTokenReq(channelId);
        TokenRequestCallback requestCallback = new TokenRequestCallback(callback);
        Disposable task = apiService.requests.requestObject("/ZWxq5y2wpxJ9o-oFs-kiwg==/uIMe6K5ckGjlpHy5L8Yd8vX7UJhK_q8uCnMQvk_MU60=", req,
                GetSwTokenRe.class, null, requestCallback);
        // The request set is created on first use.
        if (manager.requests == null) {
            manager.requests = new RequestSet();
        }
        // If the same task is already in the set, it is disposed and then added again.
        if (manager.requests.contains(task)) {
            task.dispose();
        }
        manager.requests.add(task);
    }

    public int leaveRtcChannel() {
        // Pending token requests are cancelled first. The method returns leaveChannel's result, or
        // -101 when no engine exists.
        SwTokenManager.getInstance().cancelAll();
        if (rtcEngine != null) {
            return rtcEngine.leaveChannel();
        }
        return -101;
    }

    /**
     * 离开当前频道：离开IM信令频道、离开RTC频道，重置所有通话状态
     */
    public void leaveAll() {
        // The IM channel is left while imChannelId is still set. resetState runs last because it
        // sets that id to null.
        final String channelId;
        if (!TextUtils.isEmpty(imChannelId)) {
            channelId = imChannelId;
            NIMClient.getService(SignallingService.class).leave(channelId, false, null).setCallback(new VoidResultCallback());
        }
        if (rtcEngine != null) {
            leaveRtcChannel();
        }
        resetState();
    }

    /**
     * Unlike leaveAll, this closes the IM channel for everyone rather than just leaving it. It
     * then resets state before onPrepareInvite, so the listener sees idle state. listener must be
     * set.
     */
    public void closeAndReset(InviteParamBuilder builder) {
        final String channelId;
        if (!TextUtils.isEmpty(imChannelId)) {
            channelId = imChannelId;
            NIMClient.getService(SignallingService.class).close(channelId, false, null).setCallback(new CloseChannelCallback(channelId));
        }
        resetState();
        listener.onPrepareInvite(builder);
    }

    /**
     * 被叫方拒绝接听
     *
     * @param busy true 表示忙；false 表示拒绝
     */
    public void rejectInvite2(InviteParamBuilder builder, String calleeAccId, String sender, boolean busy) {
        // Busy rejects carry "i_am_busy", which is the marker ChannelEventObserver checks to
        // choose status 5 on the peer side.
        RefuseTalkInfo refuseInfo = new RefuseTalkInfo(busy ? "i_am_busy" : "", sender);
        builder.customInfo(JsonUtil.gson.toJson(refuseInfo));
        NIMClient.getService(SignallingService.class).rejectInvite(builder).setCallback(new NoOpRequestCallback());
        // The reject is always sent. Local state is only torn down when calleeAccId is the current
        // caller, or the current callee of an outgoing call. For example, a busy reject of a
        // second caller B while A is ringing leaves A's call intact.
        if ((invitedEvent != null && !TextUtils.equals(calleeAccId, invitedEvent.getFromAccountId()))
                || (inviteBuilder != null && !TextUtils.equals((String) callInfo.account, calleeAccId))) {
            return;
        }
        cancelRingTimer();
        resetState();
        listener.onHangup();
    }

    public void acceptCall(InviteParamBuilder builder) {
        // Ringing stops, and a new connect timer replaces any old one, so only one timer waits for
        // the remote user. RtcEventHandler.onUserJoined cancels it.
        cancelRingTimer();
        if (connectTimer != null) {
            connectTimer.cancel();
            connectTimer = null;
        }
        connectTimer = new RingTimeoutTimer(this);
        connectTimer.start();
        BaseTalkInfo baseTalkInfo = new BaseTalkInfo();
        builder.customInfo(JsonUtil.gson.toJson(baseTalkInfo));
        NIMClient.getService(SignallingService.class).acceptInviteAndJoin(builder, 0L).setCallback(new RequestCallbackWrapper<ChannelFullInfo>() {
            @Override
            public void onResult(int code, ChannelFullInfo result, Throwable exception) {
                // Only code 200 counts as success. Any other code notifies the listener, stops the
                // connect timer and leaves both channels.
                if (code == 200) {
                    Log.d("SwCallHelper", "accept success");
                    listener.onCallStarted();
                } else {
                    LogUtils.logCode("accept failed code = ", code, "SwCallHelper");
                    CallListener callListener = SwCallHelper.this.listener;
                    if (callListener != null) {
                        callListener.onFailed(code);
                    }
                    if (connectTimer != null) {
                        connectTimer.cancel();
                        connectTimer = null;
                    }
                    SwCallHelper.this.leaveAll();
                }
            }
        });
    }

    /**
     * 注册通话状态监听器
     */
    public void addListener(CallStateListener listener) {
        // listener must already be set. A CallStateListener that is already registered is not
        // added twice.
        CallListener callListener = this.listener;
        if (!callListener.listeners.contains(listener)) {
            callListener.listeners.add(listener);
        }
    }

    /**
     * 创建视频渲染视图，本地和远端均使用RENDER_MODE_HIDDEN
     */
    public SurfaceView createVideoView(int uid, boolean isLocal) {
        // rtcEngine must exist. HIDDEN render mode fills the view and crops the video to fit.
        SurfaceView surfaceView = RtcEngine.CreateRendererView(context);
        if (isLocal) {
            rtcEngine.setupLocalVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        } else {
            rtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
        return surfaceView;
    }

    /**
     * Stops only the invite timer. The connect timer is handled separately by its own callers.
     */
    public void cancelRingTimer() {
        if (inviteTimer != null) {
            inviteTimer.cancel();
            inviteTimer = null;
        }
    }

    /**
     * 重置通话状态，在断开连接或离开频道时调用
     */
    public void resetState() {
        // Only call fields and pending token requests are cleared. Timers, channel membership and
        // the listener are left to the callers.
        SwTokenManager.getInstance().cancelAll();
        callState = CALL_STATE_NONE;
        invitedEvent = null;
        inviteBuilder = null;
        callInfo = null;
        pendingInvite = null;
        callAccepted = false;
        remoteJoined = false;

        imChannelId = null;
        swChannelId = null;
    }

    /**
     * A cancel is ignored when it comes from an account other than the current caller, or other
     * than the callee of an outgoing call.
     */
    public void onInviteCanceled(CanceledInviteEvent event) {
        if (invitedEvent != null && !TextUtils.equals(event.getFromAccountId(), invitedEvent.getFromAccountId())) {
            return;
        }
        if (inviteBuilder != null && !TextUtils.equals((String) callInfo.account, event.getFromAccountId())) {
            return;
        }
        cancelRingTimer();
        resetState();
        listener.onInviteCanceled(event);
    }

    /**
     * 拒绝收到的IM呼叫邀请
     */
    public void rejectIncomingInvite(InvitedEvent event, boolean busy) {
        if (event == null) {
            return;
        }
        // The reject builder reuses the invite's channel id, sender and request id. The custom
        // info only supplies rAccId.
        InviteParamBuilder builder = new InviteParamBuilder(event.getChannelBaseInfo().getChannelId(), event.getFromAccountId(), event.getRequestId());
        // Custom info that is empty or does not parse leaves rAccId null.
        InviteTalkInfo baseTalkInfo = JsonUtil.fromJson(event.getCustomInfo(), InviteTalkInfo.class);
        rejectInvite2(builder, event.getFromAccountId(), baseTalkInfo != null ? baseTalkInfo.rAccId : null, busy);
    }

}
