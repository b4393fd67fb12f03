/*
 * Stores the server's answer on whether the audio call screen should skip rating the peer, and
 * logs failures as event 5000.
 */
package com.lannelio.woochat.agora.activities;

import stats.CallManager;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public final class HasRateUserListener extends HttpResponeListenerImpl<Boolean> {

    public final RtcAudioCallActivity activity;

    public HasRateUserListener(final RtcAudioCallActivity activity) {
        this.activity = activity;
    }

    @Override public final void onFailure(final String url, final int errorCode, final Throwable error) {
        super.onFailure(url, errorCode, error);
        // The code and the message are joined without a separator, so code 404 with the message
        // "timeout" is logged as "404timeout".
        final StringBuilder e = new StringBuilder().append(errorCode);
        final String errorMessage = error.getMessage();
        CallManager.logEvent(5000, "CallAudioActivity", "getHasRateUser", e + errorMessage);
    }

    /** 评分用户侦听器 */
    @Override public final void onSuccess(final String url, final Boolean result) {
        super.onSuccess(url, result);
        activity.suppressRate = result;
    }
}
