/*
 * On any touch, hides both the overlay and the gift panel of the user info screen, reaching them
 * through the renderer's activity.
 */
package com.lannelio.blisslive.ui.userinfo;

import android.view.MotionEvent;
import android.view.View;

import app.ui.binding.UserInfoBinding2;

/**
 * 覆盖层的触摸监听器，触摸时隐藏覆盖层并消费事件。
 */
public final class OverlayTouchListener implements View.OnTouchListener {

    public final UserInfoRenderer host;

    public OverlayTouchListener(UserInfoRenderer host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ItInfoActivity activity = host.activity;
        ((UserInfoBinding2) activity.viewBinding).overlayView.setVisibility(View.GONE);
        // Both the touch overlay and the gift panel container are hidden together.
        ((UserInfoBinding2) activity.viewBinding).giftPanelLayout.setVisibility(View.GONE);
        // Returning true consumes the touch, so views below do not also react to it.
        return true;
    }
}
