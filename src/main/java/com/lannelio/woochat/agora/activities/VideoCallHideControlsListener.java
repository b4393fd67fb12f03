/*
 * Touch listener that hides the gift mask and the gift panel; VideoCallShowControlsListener is its
 * counterpart.
 */
package com.lannelio.woochat.agora.activities;

import android.view.MotionEvent;
import android.view.View;

public final class VideoCallHideControlsListener implements View.OnTouchListener {
    public final RtcVideoCallActivity activity;

    public VideoCallHideControlsListener(RtcVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.binding.giftMask.setVisibility(View.GONE);
        activity.giftPanel.binding.rootView.setVisibility(View.GONE);
        // Returning true consumes every touch on this view, so the view's own touch and click
        // handling never runs.
        return true;
    }
}
