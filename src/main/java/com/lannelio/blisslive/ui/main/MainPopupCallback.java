package com.lannelio.blisslive.ui.main;

import dialog.RetentionViewHolder;

/**
 * Holds the activity so posted tasks such as SendToBackRunnable can reach it.
 */
public final class MainPopupCallback implements RetentionViewHolder.Callback {
    public final MainActivity activity;

    public MainPopupCallback(MainActivity activity) {
        this.activity = activity;
    }

}
