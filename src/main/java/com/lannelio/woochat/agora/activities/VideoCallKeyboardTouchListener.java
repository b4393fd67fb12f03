/*
 * Dismisses the soft keyboard when the video-call screen is touched while activity.keyboardShown
 * is set. It hides the keyboard for the message input's window and clears that input's focus.
 */
package com.lannelio.woochat.agora.activities;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class VideoCallKeyboardTouchListener implements View.OnTouchListener {
    public final RtcVideoCallActivity activity;

    public VideoCallKeyboardTouchListener(RtcVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.keyboardShown) {
            // hide keyboard
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // InputMethodManager needs a window token, so the message input's token is used to
            // hide the keyboard.
            inputMethodManager.hideSoftInputFromWindow(activity.binding.messageInput.getWindowToken(), 0);

            activity.binding.messageInput.clearFocus();

            // The touch is consumed only when a keyboard was dismissed. Otherwise false lets the
            // touched view handle it normally.
            return true;
        }

        return false;
    }
}
