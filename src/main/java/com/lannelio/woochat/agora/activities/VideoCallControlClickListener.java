/*
 * Handles two video-call controls by mode. Mode 0 switches the camera on the shared engine. Any
 * other value cancels the invite and then stops and clears the custom call state.
 */
package com.lannelio.woochat.agora.activities;

import android.view.View;

import call.signalling.SwCallHelper;
import com.lannelio.woochat.custom.CustomCallManager;

public final class VideoCallControlClickListener implements View.OnClickListener {
    public final int mode;

    public VideoCallControlClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // switch camera
                SwCallHelper.InstanceHolder.INSTANCE
                        .rtcEngine
                        .switchCamera();
                break;
            default:
                SwCallHelper.InstanceHolder.INSTANCE
                        .cancelInvite();
                // Stopping comes before clearing, so the state is reset only after the call is
                // stopped.
                CustomCallManager.stopCall();
                CustomCallManager.clearState();
                break;
        }
    }
}
