/*
 * Turns IM signalling channel events into changes of the shared SwCallHelper's call state. An
 * event is dropped unless its channel status is NORMAL and its custom info contains the
 * callRtcType marker. Close and cancel events end the call through onInviteCanceled. A new invite
 * is either rejected as busy or stored as the pending incoming call with a fresh ring timer. An
 * accept ack stops ringing, while a reject ack sends a call-status message to the peer and resets
 * state. Most cases then report a numbered stat carrying the swChannelId and imChannelId.
 */
package call.signalling;

import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelStatus;
import com.netease.nimlib.sdk.avsignalling.constant.InviteAckStatus;
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCloseEvent;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.lannelio.woochat.agora.bean.rtm_event.InviteTalkInfo;
import com.lannelio.woochat.agora.bean.rtm_event.RefuseTalkInfo;

import stats.CallManager;
import app.tasks.TextFormatter;
import util.JsonUtil;

/**
 * IM频道信令事件观察者，处理来电邀请、取消、接受、拒绝、关闭等事件
 */
public final class ChannelEventObserver implements Observer<ChannelCommonEvent> {
    public final SwCallHelper helper;

    public ChannelEventObserver(SwCallHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onEvent(ChannelCommonEvent event) {
        String customInfo = event.getCustomInfo();
        if (event.getChannelBaseInfo().getChannelStatus() != ChannelStatus.NORMAL) {
            Log.d("SwCallHelper", "this event is INVALID and cancel eventType = 0 " + event.getEventType());//频道无效不处理
            return;
        } else if (customInfo == null || !customInfo.contains("callRtcType")) {
            return;
        }
        SwCallHelper helper = this.helper;
        // Both ids are read before the switch so that the reports below still carry them after
        // resetState or leaveAll has set the helper's fields to null.
        final String swChannelId = helper.swChannelId;
        final String imChannelId = helper.imChannelId;
        SignallingEventType eventType = event.getEventType();
        Log.d("SwCallHelper", "handle IM Event type =  " + eventType + " channelId = " + event.getChannelBaseInfo().getChannelId());
        if (event.getChannelBaseInfo() == null) {
            return;
        }

        switch (eventType) {
            case CLOSE:// 频道被关闭
                ChannelCloseEvent channelClose = (ChannelCloseEvent) event;
                // The call is only left when the closed channel is the current one, but
                // onInviteCanceled runs for every close that reaches this point.
                if (TextUtils.equals(channelClose.getChannelBaseInfo().getChannelId(), helper.imChannelId)) {
                    helper.leaveAll();
                }
                helper.onInviteCanceled(null);
                TextFormatter.appendAndReport(new StringBuilder().append("swChannelId=").append(swChannelId).append(",imSignallingChannelId="),
                        imChannelId, 5042, "SwCallHelper", "ConsumeDiamond");
                break;
            case CANCEL_INVITE:// 对方取消邀请
                CanceledInviteEvent cancelEvent = (CanceledInviteEvent) event;
                helper.onInviteCanceled(cancelEvent);
                TextFormatter.appendAndReport(new StringBuilder().append("swChannelId=").append(swChannelId).append(",imSignallingChannelId="),
                        imChannelId, 5043, "SwCallHelper", "ConsumeDiamond");
                break;
            case INVITE:// 频道有新用户来电
                InvitedEvent invitedEvent = (InvitedEvent) event;
                // A second invite that arrives while a call is already ringing or dialling is
                // rejected with busy=true. The current call's fields stay untouched because
                // rejectInvite2 returns early when the sender differs from the current caller.
                if (helper.callState == SwCallHelper.CALL_STATE_INCOMING || helper.callState == SwCallHelper.CALL_STATE_OUTGOING) {
                    helper.rejectIncomingInvite(invitedEvent, true);
                } else {
                    // The old ring timer is cancelled before the new one is created, so at most
                    // one InviteTimeoutTimer is held in inviteTimer.
                    helper.invitedEvent = invitedEvent;
                    helper.callState = SwCallHelper.CALL_STATE_INCOMING;
                    helper.pendingInvite = invitedEvent;
                    helper.cancelRingTimer();
                    helper.inviteTimer = new InviteTimeoutTimer(helper, helper.ringTimeout);
                    helper.inviteTimer.start();

                    helper.imChannelId = invitedEvent.getChannelBaseInfo().getChannelId();
                    helper.listener.onInvited(invitedEvent);
                    InviteTalkInfo inviteTalkInfo = JsonUtil.fromJson(invitedEvent.getCustomInfo(), InviteTalkInfo.class);
                    // Left null if the custom info does not parse into InviteTalkInfo.
                    helper.swChannelId = inviteTalkInfo != null ? inviteTalkInfo.channelName : null;
                }
                CallManager.report(5046, "SwCallHelper", "ConsumeDiamond", "swChannelId=" + helper.swChannelId + ",imSignallingChannelId=" + helper.imChannelId);
                break;
            case ACCEPT:
			// ACCEPT and REJECT events are both handled as InviteAckEvent, and the branch is
			// chosen by the ack status rather than by the event type.
			case REJECT: // 频道拒绝
				InviteAckEvent ack = (InviteAckEvent) event;
				if (ack.getAckStatus() == InviteAckStatus.ACCEPT) {
                    helper.cancelRingTimer();
                    helper.listener.onAckAccepted(ack);
                    TextFormatter.appendAndReport(new StringBuilder().append("swChannelId=").append(swChannelId).append(",imSignallingChannelId="),
                            imChannelId, 5044, "SwCallHelper", "ConsumeDiamond");
                } else if (ack.getAckStatus() == InviteAckStatus.REJECT) {
                    String rAccId = null;
                    // The peer's rAccId is taken from the RefuseTalkInfo JSON. It stays null when
                    // the custom info is empty or does not parse.
                    if (!TextUtils.isEmpty(ack.getCustomInfo())) {
                        RefuseTalkInfo refuseInfo = JsonUtil.fromJson(ack.getCustomInfo(), RefuseTalkInfo.class);
                        if(refuseInfo!=null){
                            rAccId = refuseInfo.rAccId;
                        }

                    }

                    // "i_am_busy" matches the text rejectInvite2 writes when busy is true. Such a
                    // reject sends status 5, and any other reject sends status 3.
                    if(ack.getCustomInfo()!=null && ack.getCustomInfo().contains("i_am_busy")){
                        if (helper.helperRef != null) {
                            SwCallHelper.sendCallMessage(helper.helperRef.helper, ack.getChannelBaseInfo().getType(),
                                    ack.getFromAccountId(),
                                    5,rAccId);
                        }
                    }else{
                        if (helper.helperRef != null) {
                            SwCallHelper.sendCallMessage(helper.helperRef.helper, ack.getChannelBaseInfo().getType(),
                                    ack.getFromAccountId(),
                                    3,rAccId);
                        }
                    }
                    // State is reset before the listener is told, so the listener sees an idle
                    // helper.
                    helper.resetState();
                    helper.listener.onAckReceived(ack);
                    TextFormatter.appendAndReport(new StringBuilder().append("swChannelId=").append(swChannelId).append(",imSignallingChannelId="),
                            imChannelId, 5045, "SwCallHelper", "ConsumeDiamond");

                }
				break;
            default:
                break;
        }
    }

}
