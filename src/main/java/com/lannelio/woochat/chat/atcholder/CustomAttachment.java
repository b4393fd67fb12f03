/*
 * Base for custom attachments: it keeps the type number and wraps each subclass's parseData and
 * resolveData in the envelope that CustomAttachParser reads and writes, so subclasses only handle
 * the inner "data" object.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {

    public int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * This guard means parseData never receives null through this path.
     */
    public void fromJson(JsonObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        // The send flag is ignored; the same JSON is produced either way.
        return CustomAttachParser.resolveData(type, resolveData());
    }

    public abstract void parseData(JsonObject data);

    public abstract JsonObject resolveData();

    public int getType() {
        return type;
    }
}
