package com.lannelio.woochat.agora.activities;

import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.log.Logger;

/**
 * Result of reporting that a strategy video was watched; only a failure is logged.
 */
public final class WatchReportListener extends HttpResponeListenerImpl<Object> {
    /**
     * A successful report needs no handling; a failure is only logged with its error code, never
     * retried.
     */
    @Override
    public void onFailure(String url, int errorCode, Throwable throwable) {
        Logger.debug("VideoStrategyActivity", "watch report failed errorCode:" + errorCode);
    }
}
