// Stand-in for the NIM SDK class com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.avsignalling.model;

import java.util.ArrayList;
import java.util.List;

/** A channel with the accounts in it at the time of the call. */
public class ChannelFullInfo extends ChannelBaseInfo {
    private final List<String> members;

    public ChannelFullInfo(ChannelBaseInfo info, List<String> members) {
        super(info.channelId, info.channelName, info.type, info.channelExt, info.creatorAccountId, info.createTimestamp);
        this.channelStatus = info.channelStatus;
        this.members = new ArrayList<>(members);
    }

    public ChannelBaseInfo getChannelBaseInfo() {
        return this;
    }

    public List<String> getMembers() {
        return members;
    }
}
