/*
 * Click handler for the video strategy screen: action 0 toggles the voice icon, and actions 1 and
 * any other code finish the screen.
 */
package com.lannelio.woochat.agora.activities;

import android.view.View;

import com.lannelio.woochat.R;
import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;
import databinding.ActivityVideoStrategyBinding;

public final class VideoStrategyClickListener implements View.OnClickListener {

    public final int action;
    public final VideoStrategyActivity activity;

    public VideoStrategyClickListener(final VideoStrategyActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override public final void onClick(final View view) {
        switch (action) {
        case 0: {
            // The cameraEnabled flag and the voice icon flip together: the off icon shows when the
            // flag becomes false, and the on icon when it becomes true. No engine call is made
            // here.
            if (activity.cameraEnabled) {
                ((ActivityVideoStrategyBinding)activity.viewBinding).
                    ivAudioControl.setImageResource(R.mipmap.icon_chat_voice_off);
                activity.cameraEnabled = false;
            } else {
                ((ActivityVideoStrategyBinding)activity.viewBinding).
                    ivAudioControl.setImageResource(R.mipmap.icon_chat_voice_on);
                activity.cameraEnabled = true;
            }
            return;
        }
        case 1: {
            activity.finish();
            return;
        }
        default: {
            // Unlike action 1, this path also stops the shared call sound before finishing.
            AVChatSoundPlayer.instance().stop();
            activity.finish();
            return;
        }
        }
    }
}
