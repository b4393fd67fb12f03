// Stand-in for the NIM SDK class com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
