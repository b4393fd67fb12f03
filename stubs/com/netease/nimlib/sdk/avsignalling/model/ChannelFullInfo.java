// Stand-in for the NIM SDK class com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.avsignalling.model;

/** A copy of a channel as it stood when a call answered or an event was sent. */
public class ChannelFullInfo extends ChannelBaseInfo {
    public ChannelFullInfo(ChannelBaseInfo info) {
        super(info.channelId, info.channelName, info.type, info.channelExt, info.creatorAccountId, info.createTimestamp);
        this.channelStatus = info.channelStatus;
    }
}
