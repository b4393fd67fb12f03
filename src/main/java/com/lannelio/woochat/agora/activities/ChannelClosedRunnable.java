package com.lannelio.woochat.agora.activities;

import com.lannelio.blisslive.R;

import app.log.ToastUtil;

/**
 * The callee accepted but the caller never joined the channel: the page closes with a timeout note.
 */
public final class ChannelClosedRunnable implements Runnable {
    public final CallEventListener listener;

    public ChannelClosedRunnable(CallEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The timeout note is shown first, and it stays on screen after the page has closed.
        ToastUtil.showToastResource(R.string.call_timeout, 0);
        listener.activity.finish();
    }
}
