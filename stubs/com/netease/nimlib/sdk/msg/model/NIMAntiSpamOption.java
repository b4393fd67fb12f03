// Stand-in for the NIM SDK class com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class NIMAntiSpamOption implements Serializable {
    public boolean enable = true;
    public String content;
}
