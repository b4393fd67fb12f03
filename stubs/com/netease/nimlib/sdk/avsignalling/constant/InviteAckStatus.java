// Stand-in for the NIM SDK class com.netease.nimlib.sdk.avsignalling.constant.InviteAckStatus (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.avsignalling.constant;

public enum InviteAckStatus {
    REJECT, ACCEPT
}
