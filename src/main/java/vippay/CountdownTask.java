/*
 * TimerTask that counts down from 5 on the popup's main-thread handler and then dismisses the
 * popup.
 */
package vippay;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    public final CountdownPopup popup;
    /**
     * Read and changed only inside the posted runnable, so all access happens on the main thread.
     */
    public int secondsLeft = 5;

    public CountdownTask(CountdownPopup countdownPopup) {
        this.popup = countdownPopup;
    }

    @Override
    public final void run() {
        // Ticks on the main thread; once the count passes zero the popup closes itself
        this.popup.handler.post(new Runnable() {
            @Override
            public final void run() {
                // Trace: the ticks show 5, 4, 3, 2, 1 and 0; the seventh tick sees -1 and stops.
                if (secondsLeft < 0) {
                    popup.timer.cancel();
                    popup.dismiss();
                    return;
                }
                popup.updateCountdown("" + secondsLeft);
                secondsLeft--;
            }
        });
    }
}
