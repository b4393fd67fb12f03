// Stand-in for the NIM SDK class com.netease.nimlib.sdk.auth.AuthServiceObserver (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.StubServer;

public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        StubServer.observe(StubServer.ONLINE_STATUS, observer, register);
    }
}
