/*
 * Marks every touch event on the view it is attached to as handled, so the event goes no further.
 */
package com.lannelio.wooui.views.playloading;

import android.view.MotionEvent;
import android.view.View;

/**
 * Interception event
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
