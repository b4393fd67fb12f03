// Stand-in for the NIM SDK class com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StubServer;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;

public class SignallingServiceObserver {
    /** Events of the channels the logged-in account is in or invited to, as other accounts cause them. */
    public void observeOnlineNotification(Observer<ChannelCommonEvent> observer, boolean register) {
        StubServer.observe(StubServer.SIGNALLING_ONLINE, observer, register);
    }
}
