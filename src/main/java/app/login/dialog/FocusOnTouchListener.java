/*
 * Gives a touched view focus if it lacks it, then returns false so normal touch handling still
 * runs.
 */
package app.login.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class FocusOnTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!view.hasFocus()) {
            view.requestFocus();
        }
        return false;
    }
}
