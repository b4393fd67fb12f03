package com.lannelio.blisslive.ui.main;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch, so the views under a loading layer cannot be used while it shows.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;

    public TouchListener(int kind) {
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes every event. kind is not read, so every instance behaves the
        // same.
        return true;
    }
}
