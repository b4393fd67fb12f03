// Stand-in for the NIM SDK class com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** A message deleted on one side only, reported to observeDeleteMsgSelf observers. */
public class MsgDeleteSelfOption implements Serializable {
    private final IMMessage message;
    private final String ext;

    public MsgDeleteSelfOption(IMMessage message, String ext) {
        this.message = message;
        this.ext = ext;
    }

    public IMMessage getMessage() {
        return message;
    }

    public String getExt() {
        return ext;
    }
}
