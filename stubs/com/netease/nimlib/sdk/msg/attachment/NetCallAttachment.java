// Stand-in for the NIM SDK class com.netease.nimlib.sdk.msg.attachment.NetCallAttachment (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/** A call record message: the channel type of the call and how it ended (a status code chosen by the sender). */
public class NetCallAttachment implements MsgAttachment {
    private final int type;
    private final int status;

    private NetCallAttachment(int type, int status) {
        this.type = type;
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("type", type).put("status", status).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class NetCallAttachmentBuilder {
        private int type;
        private int status;

        public NetCallAttachmentBuilder withType(int type) {
            this.type = type;
            return this;
        }

        public NetCallAttachmentBuilder withStatus(int status) {
            this.status = status;
            return this;
        }

        public NetCallAttachment build() {
            return new NetCallAttachment(type, status);
        }
    }
}
