// Stand-in for the NIM SDK class com.netease.nimlib.sdk.msg.attachment.MsgAttachment (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** The body of a non-text message; custom ones go over the wire as toJson and come back through the registered parser. */
public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
