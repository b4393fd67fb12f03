/*
 * Runs a 60-second resend countdown on a TextView and keeps it in step with a send time stored in
 * KeyValueData, so the count can pick up again after the screen returns. startCountdown(0) stamps
 * a new send time, while a positive argument gives the seconds already elapsed. Once added to a
 * lifecycle, lifecycleObserver restarts the count on resume, stops it on pause and removes itself
 * on destroy.
 */
package com.lannelio.blisslive.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.lannelio.woodata.local.KeyValueData;

public final class VerifyCodeTimerHelper {
    public final Context context;
    public final TextView countdownText;
    public CountDownTimer countDownTimer;
    public final EditText codeInput;

    public VerifyCodeTimerHelper(@NonNull Context context, @NonNull TextView countdownText, EditText codeInput) {
        this.context = context;
        this.countdownText = countdownText;
        this.codeInput = codeInput;
    }


    public final void startCountdown(final long remain) {
        // Zero means a fresh send, so the current time is stored for later resumes.
        if (remain == 0) {
            KeyValueData.getInstance().setPhoneSendVerifyCodeTime(System.currentTimeMillis());
        }

        countdownText.setEnabled(false);
        if (countDownTimer != null) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }

        // The extra second pads the span so the first tick shows the full remainder. With 20
        // seconds elapsed, the timer runs 41000 ms and the first tick shows 40s.
        countDownTimer = new CountDownTimer((60 - remain) * 1000 + 1000, 1000) {
            @Override
            public void onTick(long tick) {
                // Ticks near 1000 ms round to 1 and show 0s; the else branch covers anything
                // lower.
                int second = Math.round(tick / 1000f) - 1;
                if (second >= 0) {
                    countdownText.setText(second + "s");
                } else {
                    countdownText.setText("0s");
                }
            }

            @Override
            public void onFinish() {
                countdownText.setText("0s");
                countdownText.postDelayed(new actions.DelayedAction(VerifyCodeTimerHelper.this, 12), 300);
                countDownTimer = null;

                // Clearing the stored time stops ON_RESUME from restarting a finished count.
                KeyValueData.getInstance().setPhoneSendVerifyCodeTime(0);
            }
        };
        countDownTimer.start();
    }

    public final androidx.lifecycle.LifecycleEventObserver lifecycleObserver = new androidx.lifecycle.LifecycleEventObserver() {
        @Override
        public final void onStateChanged(
                androidx.lifecycle.LifecycleOwner lifecycleOwner,
                Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                lifecycleOwner.getLifecycle().removeObserver(this);
            } else {
                long sendVerifyCodeTime = 0;
                if (event == Lifecycle.Event.ON_RESUME) {
                    sendVerifyCodeTime = KeyValueData.getInstance().getPhoneSendVerifyCodeTime();

                    if (sendVerifyCodeTime != 0) {
                        // Whole seconds since the send. A count restarts only for 1 to 59, so a
                        // resume within the first second restarts nothing.
                        long remain = (System.currentTimeMillis() - sendVerifyCodeTime) / 1000;
                        if (remain != 0 && remain < 60) {
                            startCountdown(remain);
                        }
                    }
                } else {
                    if (event == Lifecycle.Event.ON_PAUSE) {
                        // The running timer stops on pause and is rebuilt from the stored time on
                        // the next resume.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                            countdownText.postDelayed(new actions.DelayedAction(VerifyCodeTimerHelper.this, 12), 300);
                            countDownTimer = null;
                        }
                    }
                }
            }
        }
    };

}
