/*
 * When run, moves the main activity's task to the background, reaching the activity through a
 * MainPopupCallback.
 */
package com.lannelio.blisslive.ui.main;

public final class SendToBackRunnable implements Runnable {
    public final MainPopupCallback host;

    public SendToBackRunnable(MainPopupCallback host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.activity.moveTaskToBack(true);
    }

}
