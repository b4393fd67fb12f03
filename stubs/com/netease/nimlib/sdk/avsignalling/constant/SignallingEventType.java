// Stand-in for the NIM SDK class com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.avsignalling.constant;

public enum SignallingEventType {
    CLOSE, INVITE, CANCEL_INVITE, REJECT, ACCEPT
}
