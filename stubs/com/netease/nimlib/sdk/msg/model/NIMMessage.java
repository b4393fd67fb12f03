// Stand-in for the NIM SDK class com.netease.nimlib.sdk.msg.model.NIMMessage (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;
import java.util.Map;

public interface NIMMessage extends Serializable {
    Map<String, Object> getRemoteExtension();
}
