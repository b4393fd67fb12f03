// Stand-in for the NIM SDK class com.netease.nimlib.sdk.msg.constant.SessionTypeEnum (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.msg.constant;

/**
 * Only None, P2P and Team exist here; the NIM SDK enum has more, such as ChatRoom.
 */
public enum SessionTypeEnum {
    None(-1), P2P(0), Team(1);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SessionTypeEnum typeOfValue(int value) {
        for (SessionTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return P2P;
    }
}
