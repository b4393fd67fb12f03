// Stand-in for the NIM SDK class com.netease.nimlib.sdk.NIMSDK (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.team.TeamService;

public final class NIMSDK {
    public static TeamService getTeamService() {
        return NIMClient.getService(TeamService.class);
    }
}
