package com.lannelio.woochat.agora.activities;

/**
 * The caller's cancel of its invite went through: the page closes.
 */
public final class InviteSentRunnable implements Runnable {
    public final CallEventListener listener;

    public InviteSentRunnable(CallEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Only closes the page; no note tells the user anything.
        listener.activity.finish();
    }
}
