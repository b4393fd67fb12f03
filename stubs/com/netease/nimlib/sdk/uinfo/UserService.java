// Stand-in for the NIM SDK class com.netease.nimlib.sdk.uinfo.UserService (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.StubServer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserService {
    /** The profile this client already holds (fetched before, or its own), else null. */
    public NimUserInfo getUserInfo(String account) {
        return StubServer.localUser(account);
    }

    /** Every profile this client holds. */
    public List<NimUserInfo> getAllUserInfo() {
        return StubServer.localUsers();
    }

    /** Asks the server for the profiles; accounts without one are left out of the result. */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = StubServer.fetchUser(account);
            if (info != null) {
                result.add(info);
            }
        }
        return StubServer.done(result);
    }
}
