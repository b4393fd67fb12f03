/*
 * Click listener that shows the gift mask and gift panel, undoing VideoCallHideControlsListener.
 */
package com.lannelio.woochat.agora.activities;

import android.view.View;

public final class VideoCallShowControlsListener implements View.OnClickListener {
    public final RtcVideoCallActivity activity;

    public VideoCallShowControlsListener(RtcVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.giftMask.setVisibility(View.VISIBLE);
        activity.giftPanel.binding.rootView.setVisibility(View.VISIBLE);
    }
}
