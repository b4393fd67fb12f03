package com.lannelio.woochat.agora.activities;

/**
 * The user's refusal of the invite went through: the page closes.
 */
public final class CalleeCancelRunnable implements Runnable {
    public final CallEventListener listener;

    public CalleeCancelRunnable(CallEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Only closes the page, through the listener's activity, with no note.
        listener.activity.finish();
    }
}
