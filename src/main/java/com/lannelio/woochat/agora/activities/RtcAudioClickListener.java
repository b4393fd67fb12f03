/*
 * Click handler for the audio call screen's mute toggle (action 0), cancel-invite (action 1), and
 * reject-or-close button (any other code).
 */
package com.lannelio.woochat.agora.activities;

import android.view.View;

import com.lannelio.woochat.R;
import call.signalling.SwCallHelper;
import stats.CallManager;

public final class RtcAudioClickListener implements View.OnClickListener {

    public final int              action;
    public final RtcAudioCallActivity activity;

    public RtcAudioClickListener(final RtcAudioCallActivity activity, final int action) {
        this.action   = action;
        this.activity = activity;
    }

    @Override public final void onClick(final View view) {
        switch (action) {
        case 0: {
            // The flag is flipped first, and that new value is then sent to the RTC engine and
            // used to pick the icon, so engine state and icon always agree.
            activity.muted = (!activity.muted);
            SwCallHelper.InstanceHolder.INSTANCE.rtcEngine.
                muteLocalAudioStream(activity.muted);
            if (activity.muted) {
                activity.views.ivAudioControl.setImageResource(R.mipmap.icon_chat_voice_off);
            } else {
                activity.views.ivAudioControl.setImageResource(R.mipmap.icon_chat_voice_on);
            }
            return;
        }
        case 1: {
            CallManager.logEvent(5036, "CallAudioActivity", "ConsumeDiamond",
                "swChannelId=" + activity.channelId);
            // This branch cancels the outgoing invite but leaves the screen open.
            SwCallHelper.InstanceHolder.INSTANCE.cancelInvite();
            return;
        }
        default: {
            // While an incoming invite is pending, that invite is rejected through the call helper
            // and the screen is not finished here. Otherwise the screen just finishes.
            if (activity.incomingPending) {
                CallManager.logEvent(5028, "CallAudioActivity", "ConsumeDiamond",
                    "swChannelId=" + activity.channelId);
                SwCallHelper.InstanceHolder.INSTANCE.rejectIncomingInvite(
                    SwCallHelper.InstanceHolder.INSTANCE.pendingInvite, false);
            } else {
                activity.finish();
            }
            return;
        }
        }
    }
}
