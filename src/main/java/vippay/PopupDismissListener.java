/*
 * Dismiss hook for CountdownPopup that stops the popup's timer, if one exists, before letting the
 * subclass react.
 */
package vippay;

import android.widget.PopupWindow;

import java.util.Timer;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final CountdownPopup popup;

    public PopupDismissListener(CountdownPopup countdownPopup) {
        this.popup = countdownPopup;
    }

    @Override
    public final void onDismiss() {
        Timer timer = this.popup.timer;
        // timer is still null if the popup is dismissed before showWithCountdown ever ran.
        if (timer != null) {
            timer.cancel();
        }
        this.popup.onDismissed();
    }
}
