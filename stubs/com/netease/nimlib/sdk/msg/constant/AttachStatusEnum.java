// Stand-in for the NIM SDK class com.netease.nimlib.sdk.msg.constant.AttachStatusEnum (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
