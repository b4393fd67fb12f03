/*
 * Holds the RtcVideoCallActivity so that a state-change listener can reach the call screen.
 */
package com.lannelio.woochat.agora.activities;

import state.StateNotifier;

public final class CallActivityHolderListener implements StateNotifier.Listener {
    public final RtcVideoCallActivity activity;

    public CallActivityHolderListener(RtcVideoCallActivity rtcVideoCallActivity) {
        this.activity = rtcVideoCallActivity;
    }
}
