// Stand-in for the NIM SDK class com.netease.nimlib.sdk.team.TeamService (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class TeamService {
    /** The stand-in has no teams, so no team message has read receipts to refresh. */
    public void refreshTeamMessageReceipt(List<IMMessage> messages) {
    }
}
