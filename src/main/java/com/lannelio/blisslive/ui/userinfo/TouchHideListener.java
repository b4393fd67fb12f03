/*
 * Hides the user info overlay on any touch and returns false, so the touched view still receives
 * and handles the event normally.
 */
package com.lannelio.blisslive.ui.userinfo;

import android.view.MotionEvent;
import android.view.View;

import app.ui.binding.UserInfoBinding2;

/**
 * 触摸时隐藏覆盖层的监听器（不消费事件）。
 */
public final class TouchHideListener implements View.OnTouchListener {

    public final ItInfoActivity activity;

    public TouchHideListener(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ((UserInfoBinding2) activity.viewBinding).overlayView.setVisibility(View.GONE);
        return false;
    }
}
