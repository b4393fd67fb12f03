/*
 * Dialog button handler that closes one of two call screens, chosen by an action code fixed at
 * construction.
 */
package com.lannelio.woochat.agora.activities;

import android.content.DialogInterface;

import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;
import com.lannelio.wooui.activity.BaseWooActivity;

public final class ActivityFinishListener implements DialogInterface.OnClickListener {

    public final int action;
    public final BaseWooActivity activity;

    public ActivityFinishListener(final BaseWooActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override public final void onClick(final DialogInterface dialog, final int which) {
        // Action 0 expects a PreviewVideoStrategyActivity; any other value expects an
        // RtcAudioCallActivity and stops the shared call sound before finishing, so ringing does
        // not outlive the screen. A mismatched activity type throws ClassCastException at the
        // cast.
        switch (action) {
        case 0: {
            final PreviewVideoStrategyActivity casted = (PreviewVideoStrategyActivity) activity;
            casted.finish();
            return;
        }
        default: {
            final RtcAudioCallActivity casted = (RtcAudioCallActivity) activity;
            AVChatSoundPlayer.instance().stop();
            casted.finish();
            return;
        }
        }
    }
}
