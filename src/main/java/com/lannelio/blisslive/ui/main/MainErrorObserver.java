/*
 * On an error from the main screen, allows exit and moves the whole task to the background instead
 * of finishing the activity. The ErrorData content itself is never read.
 */
package com.lannelio.blisslive.ui.main;

import androidx.lifecycle.Observer;

import com.lannelio.woodata.entities.ErrorData;

public final class MainErrorObserver implements Observer<ErrorData> {
    public final MainActivity activity;

    public MainErrorObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(ErrorData errorData) {
        activity.canExit = true;
        activity.moveTaskToBack(true);
    }

}
