// Stand-in for the NIM SDK class com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StubServer;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;

import java.util.ArrayList;

public class SignallingServiceObserver {
    /** Events that reach the client while it is logged in. */
    public void observeOnlineNotification(Observer<ChannelCommonEvent> observer, boolean register) {
        StubServer.observe(StubServer.SIGNALLING_ONLINE, observer, register);
    }

    /** Events sent while the account was logged out, handed over together at its next login. */
    public void observeOfflineNotification(Observer<ArrayList<ChannelCommonEvent>> observer, boolean register) {
        StubServer.observe(StubServer.SIGNALLING_OFFLINE, observer, register);
    }
}
