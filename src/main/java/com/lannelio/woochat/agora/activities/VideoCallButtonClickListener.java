/*
 * Routes three video-call buttons by mode. Mode 0 toggles the local microphone, mode 1 cancels an
 * outgoing invite, and any other value closes the incoming-call screen. Call-level work goes to
 * the shared SwCallHelper. The activity holds the mute flag and the isStrategyCall flag, which
 * decides between rejecting the pending invite and just finishing.
 */
package com.lannelio.woochat.agora.activities;

import android.view.View;

import app.chat.res.DrawableRes;
import call.signalling.SwCallHelper;
import stats.CallManager;

public final class VideoCallButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final RtcVideoCallActivity activity;

    public VideoCallButtonClickListener(RtcVideoCallActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            // The activity flag is flipped first; the engine's mute state and the button icon are
            // then both derived from it, so the three stay in step.
            case 0:
                // mute local
                activity.audioMuted = !activity.audioMuted;

                // mute local audio in engine
                SwCallHelper.InstanceHolder.INSTANCE.rtcEngine.muteLocalAudioStream(activity.audioMuted);

                // toggle icon
                if (activity.audioMuted)
                    activity.binding.muteButton.setImageResource(DrawableRes.icon_chat_voice_off);
                else
                    activity.binding.muteButton.setImageResource(DrawableRes.icon_chat_voice_on);

                break;
            case 1:
                // cancel call(video)
                CallManager.logEvent(5036,"CallVideoActivity",
                        "ConsumeDiamond", "swChannelId="
                                + activity.swChannelId);
                // This branch does not finish the activity itself.
                SwCallHelper.InstanceHolder.INSTANCE.cancelInvite();
                break;
            default:
                // close incoming video call page
                if (!activity.isStrategyCall) {
                    SwCallHelper callHelper = SwCallHelper.InstanceHolder.INSTANCE;
                    callHelper.rejectIncomingInvite(callHelper.pendingInvite, false);
                    CallManager.logEvent(5028,"CallVideoActivity",
                            "ConsumeDiamond", "swChannelId="
                                    + activity.swChannelId);
                } else {
                    activity.finish();
                }
                break;
        }
    }
}
