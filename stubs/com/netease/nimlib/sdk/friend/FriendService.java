// Stand-in for the NIM SDK class com.netease.nimlib.sdk.friend.FriendService (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.StubServer;

public class FriendService {
    /** Messages, notifications and invites from a blacklisted account no longer reach this client. */
    public InvocationFuture<Void> addToBlackList(String account) {
        return StubServer.addToBlackList(account);
    }
}
