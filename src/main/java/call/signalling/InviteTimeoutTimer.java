/*
 * Limits how long an outgoing invite rings. When it finishes, and only if the helper still has a
 * helperRef, it sends a timeout call message for the stored CallInfo, sets callAccepted, tells the
 * listener onTimeout and leaves all channels. It ticks every second, but onTick does nothing.
 */
package call.signalling;

import android.os.CountDownTimer;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.lannelio.woochat.agora.bean.rtm_event.InviteTalkInfo;

import av.invite.CallListener;
import model.CallInfo;

public final class InviteTimeoutTimer extends CountDownTimer {

    public final SwCallHelper helper;

    public InviteTimeoutTimer(SwCallHelper helper, long ringTimeOut) {
        // ringTimeOut is in milliseconds.
        super(ringTimeOut, 1000);
        this.helper = helper;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        CallHelperRef temRef = helper.helperRef;
        // With no helperRef, expiry has no effect at all.
        if (temRef != null) {
            CallInfo callInfo = helper.callInfo;
            if (callInfo != null) {
                // 4 is the message type sent when the invite times out
                SwCallHelper.sendCallMessage(temRef.helper, (ChannelType) callInfo.channelType, (String) callInfo.account, 4, ((InviteTalkInfo) callInfo.inviteInfo).rAccId);
            }
            // This is set before the listener and leaveAll run, so they already see the new value.
            helper.callAccepted = true;
            CallListener listener = helper.listener;
            if (listener != null) {
                listener.onTimeout();
            }
            helper.leaveAll();
        }
    }
}
