/*
 * Watches a Boolean and, when it is true, posts a MainPostRunnable to the activity's main handler
 * so the confirm popup is shown in a later message; false does nothing.
 */
package com.lannelio.blisslive.ui.main;

import androidx.lifecycle.Observer;

import app.chat.dialog.ConfirmPopup;

public final class MainPostObserver implements Observer<Boolean> {

    public final MainActivity activity;
    public final ConfirmPopup helper;

    public MainPostObserver(MainActivity activity, ConfirmPopup helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void onChanged(Boolean hasEnoughPost) {
        if (!hasEnoughPost) {
            return;
        }
        activity.mainHandler.post(new MainPostRunnable(this));
    }

}
