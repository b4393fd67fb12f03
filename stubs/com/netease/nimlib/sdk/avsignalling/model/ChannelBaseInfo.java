// Stand-in for the NIM SDK class com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.avsignalling.model;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelStatus;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import java.io.Serializable;

/** A signalling channel as the store holds it. */
public class ChannelBaseInfo implements Serializable {
    public final String channelId;
    public final String channelName;
    public final ChannelType type;
    public final String channelExt;
    public final String creatorAccountId;
    public final long createTimestamp;
    public ChannelStatus channelStatus = ChannelStatus.NORMAL;

    public ChannelBaseInfo(String channelId, String channelName, ChannelType type, String channelExt, String creatorAccountId, long createTimestamp) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.type = type;
        this.channelExt = channelExt;
        this.creatorAccountId = creatorAccountId;
        this.createTimestamp = createTimestamp;
    }

    public String getChannelId() {
        return channelId;
    }

    public ChannelType getType() {
        return type;
    }

    public ChannelStatus getChannelStatus() {
        return channelStatus;
    }
}
