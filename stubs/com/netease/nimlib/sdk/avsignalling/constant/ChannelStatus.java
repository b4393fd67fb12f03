// Stand-in for the NIM SDK class com.netease.nimlib.sdk.avsignalling.constant.ChannelStatus (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.avsignalling.constant;

public enum ChannelStatus {
    NORMAL, INVALID
}
