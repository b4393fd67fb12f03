/*
 * Holds the main activity for the retention dialog listener; SendToBackRunnable reaches the
 * activity through it.
 */
package com.lannelio.blisslive.ui.main;

import app.chat.dialog.RetentionDialog;

public final class MainPopupCallback implements RetentionDialog.Listener {
    public final MainActivity activity;

    public MainPopupCallback(MainActivity activity) {
        this.activity = activity;
    }

}
