// Stand-in for the NIM SDK class com.netease.nimlib.sdk.msg.constant.MsgTypeEnum (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    /**
     * Fewer types than NIM's enum, which also has location and file.
     */
    undef(-1), text(0), image(1), audio(2), video(3), notification(5), tip(10), nrtc_netcall(12), custom(100);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
