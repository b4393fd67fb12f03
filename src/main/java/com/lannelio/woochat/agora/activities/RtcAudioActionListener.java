/*
 * Click handler for the audio call screen. Action 0 logs the event, hangs up the channel and
 * closes the screen. Any other code answers the call: it stops the ring animation, timers and
 * sound, then asks the server whether the call is allowed.
 */
package com.lannelio.woochat.agora.activities;

import android.view.View;

import app.call.HangupHelper;
import app.net.ApiService;
import stats.CallManager;
import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;
import com.lannelio.woodata.entities.request.AllowCallReq;

public final class RtcAudioActionListener implements View.OnClickListener {

    public final int              action;
    public final RtcAudioCallActivity activity;

    public RtcAudioActionListener(final RtcAudioCallActivity activity, final int action) {
        this.action   = action;
        this.activity = activity;
    }

    @Override public final void onClick(final View view) {
        switch (action) {
        case 0: {
            CallManager.logEvent(5032, "CallAudioActivity", "ConsumeDiamond",
                "swChannelId=" + activity.channelId);
            HangupHelper.hangup(activity.channelId);
            activity.finish();
            return;
        }
        default: {
            // 5 秒内不重复接听
            if (System.currentTimeMillis() - activity.lastAllowClickTime < 5000L) {
                return;
            }
            CallManager.logEvent(5038, "CallAudioActivity", "ConsumeDiamond",
                "swChannelId=" + activity.channelId);
            activity.accepted = true;
            if (activity.ringAnimator != null) {
                activity.ringAnimator.removeAllListeners();
                activity.ringAnimator.cancel();
            }
            // The time is recorded only after the guard passes, so ignored taps do not extend the
            // window.
            activity.lastAllowClickTime = System.currentTimeMillis();
            activity.stopTimers();
            AVChatSoundPlayer.instance().stop();
            ApiService.ApiServiceHolder.instance.allowCall(new AllowCallReq(activity.peerUserId, "voiceChat"),
                activity, new AudioCallAllowCallback(activity));
            return;
        }
        }
    }
}
