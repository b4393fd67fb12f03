/*
 * Timer task that drives the call screen's countdown from 10 down to 0, posting each tick to the
 * activity's handler so the views are changed on that handler's thread.
 */
package com.lannelio.woochat.agora.activities;

import java.util.TimerTask;

/** 通话倒计时任务 */
public final class CallCountdownTask extends TimerTask {

    public final RtcVideoCallActivity activity;
    /**
     * Starts at 10, so the first tick shows "10s" and the eleventh shows "0s".
     */
    public int secondsLeft = 10;

    public CallCountdownTask(final RtcVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        // 在计时器线程中，需要转到主线程。
        activity.handler.post(new Runnable() {
            @Override public final void run() {
                // At 0 the timer is stopped, "0s" is shown and then the finish callback runs. The
                // decrement to -1 afterwards keeps any late tick from redrawing or finishing
                // again.
                if (secondsLeft == 0) {
                    activity.stopCountdown();
                }
                if (secondsLeft >= 0) {
                    activity.binding.tvCountdown.setText(secondsLeft + "s");
                }
                if (secondsLeft == 0) {
                    RtcVideoCallActivity.onCountdownFinished(activity);
                }
                secondsLeft--;
            }
        });
    }
}
