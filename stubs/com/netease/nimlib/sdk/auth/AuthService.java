// Stand-in for the NIM SDK class com.netease.nimlib.sdk.auth.AuthService (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.StubServer;

public class AuthService {
    /** Succeeds for an account registered with StubServer.registerAccount and its token. */
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        return StubServer.login(info);
    }

    public void logout() {
        StubServer.logout();
    }
}
