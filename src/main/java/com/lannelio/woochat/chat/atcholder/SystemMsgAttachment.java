package com.lannelio.woochat.chat.atcholder;

import com.google.gson.JsonObject;

/**
 * System message payload (code 105); its data is kept as received.
 */
public class SystemMsgAttachment extends CustomAttachment {
    private JsonObject data;

    public SystemMsgAttachment() {
        super(105);
    }

    @Override
    public void parseData(JsonObject data) {
        this.data = data;
    }

    /**
     * Returns the data exactly as parsed; null until parseData runs.
     */
    @Override
    public JsonObject resolveData() {
        return data;
    }
}
