/*
 * Handles the reply to the request that checks whether the user was rated: on success it stores
 * the returned Boolean in the video call activity's hasRateUser field, and on failure it reports
 * the error with code 5000.
 */
package com.lannelio.woochat.agora.activities;

import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import stats.CallManager;

public final class RateUserCallback extends HttpResponeListenerImpl {

    public final RtcVideoCallActivity activity;

    public RateUserCallback(RtcVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String url, Object response) {
        // The response must be a Boolean or null, or this cast throws ClassCastException.
        Boolean rated = (Boolean) response;
        super.onSuccess(url, rated);
        activity.hasRateUser = rated;
    }

    @Override
    public final void onFailure(String url, int errorNo, Throwable e) {
        super.onFailure(url, errorNo, e);
        // The error number and message are joined with no separator, e.g. 404 and "timeout" give
        // "404timeout".
        CallManager.reportError(5000, "CallVideoActivity", "getHasRateUser", errorNo + e.getMessage());
    }
}
