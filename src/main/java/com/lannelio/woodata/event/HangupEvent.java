package com.lannelio.woodata.event;

/**
 * Ends any running call; isExitLogin is true when the hang-up comes from logging out.
 */
public class HangupEvent {
    public boolean isExitLogin;

    public HangupEvent(boolean isExitLogin) {
        this.isExitLogin = isExitLogin;
    }
}
