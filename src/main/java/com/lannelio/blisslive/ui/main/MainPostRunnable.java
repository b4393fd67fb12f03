/*
 * Shows the owner's ConfirmPopup when the main handler runs it.
 */
package com.lannelio.blisslive.ui.main;

public final class MainPostRunnable implements Runnable {

    public final MainPostObserver owner;

    public MainPostRunnable(MainPostObserver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.helper.show();
    }

}
