/*
 * Keeps a reference to the preview screen behind the StrategyCallback interface.
 */
package com.lannelio.woochat.agora.activities;

import strategy.StrategyCallback;

public final class PreviewStrategyCallback implements StrategyCallback {

    public final PreviewVideoStrategyActivity activity;

    public PreviewStrategyCallback(final PreviewVideoStrategyActivity activity) {
        this.activity = activity;
    }
}
