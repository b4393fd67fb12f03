package com.lannelio.blisslive.ui.match;

/**
 * The match page behind a quit dialog; confirming the dialog closes it.
 */
public final class MatchQuitListener implements MatchQuitDialog.Listener {
    /**
     * The page that confirming the dialog closes.
     */
    public final MatchCallActivity activity;

    public MatchQuitListener(MatchCallActivity activity) {
        this.activity = activity;
    }
}
