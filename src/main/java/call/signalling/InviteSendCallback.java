/*
 * Handles the result of sending an invite. Call state and listener go through the SwCallHelper
 * singleton, while the channel id and timers go through the helper passed in. On success the ring
 * timer is replaced by an InviteTimeoutTimer. Error codes 10201 and 10202 continue the call
 * without starting the timer, and other failures abort it by channel id.
 */
package call.signalling;

import android.util.Log;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;

public final class InviteSendCallback implements RequestCallback<Void> {

    public final SwCallHelper helper;

    public final InviteParamBuilder builder;

    public final String channelId;

    public final String rtcChannelName;

    public InviteSendCallback(SwCallHelper helper, InviteParamBuilder builder, String channelId, String rtcChannelName) {
        this.helper = helper;
        this.builder = builder;
        this.channelId = channelId;
        this.rtcChannelName = rtcChannelName;
    }

    @Override
    public void onSuccess(Void param) {
        SwCallHelper instance = SwCallHelper.InstanceHolder.INSTANCE;
        instance.callState = SwCallHelper.CALL_STATE_OUTGOING;
        instance.listener.onInviteBuilt(builder);
        helper.imChannelId = channelId;
        // The ring timer is cancelled first because RingTimeoutTimer calls leaveAll when it
        // finishes, which would end the call after 10 seconds.
        helper.cancelRingTimer();
        // Uses the helper's ringTimeout in milliseconds as the invite's lifetime.
        helper.inviteTimer = new InviteTimeoutTimer(helper, helper.ringTimeout);
        helper.inviteTimer.start();
    }

    @Override
    public void onFailed(int code) {
        Log.e("SwCallHelper", "sendInvited failed channelName = " + code);
        if (code == 10201 || code == 10202) {
            // The callee can't be reached right now; go on with the call anyway
            SwCallHelper instance = SwCallHelper.InstanceHolder.INSTANCE;
            instance.callState = SwCallHelper.CALL_STATE_OUTGOING;
            instance.listener.onInviteBuilt(builder);
            // Unlike the success path, this path requests the RTC token here and starts no invite
            // timer.
            helper.requestSwToken(instance.config.userId, rtcChannelName);
            helper.imChannelId = channelId;
        } else {
            // Aborts with the channel id, whereas a channel-creation failure aborts with callId.
            SwCallHelper.abort(helper, code, channelId);
        }
    }

    /**
     * Exceptions are logged and the call is aborted.
     */
    @Override
    public void onException(Throwable throwable) {
        Log.e("SwCallHelper", "sendInvited exception", throwable);
        SwCallHelper.abort(helper, -1, channelId);
    }
}
