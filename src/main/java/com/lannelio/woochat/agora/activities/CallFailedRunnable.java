package com.lannelio.woochat.agora.activities;

/**
 * The call helper reported a failure: the page closes.
 */
public final class CallFailedRunnable implements Runnable {
    public final CallEventListener listener;

    public CallFailedRunnable(CallEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Only closes the page; unlike ChannelClosedRunnable, no note is shown.
        listener.activity.finish();
    }
}
