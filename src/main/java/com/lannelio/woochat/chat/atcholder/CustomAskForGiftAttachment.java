package com.lannelio.woochat.chat.atcholder;

import com.google.gson.JsonObject;

/**
 * Ask-for-gift payload (code 107); its data is kept as received.
 */
public class CustomAskForGiftAttachment extends CustomAttachment {
    private JsonObject data;

    public CustomAskForGiftAttachment() {
        super(107);
    }

    @Override
    public void parseData(JsonObject data) {
        // Kept as received and returned unchanged by resolveData. It is null until parseData runs.
        this.data = data;
    }

    @Override
    public JsonObject resolveData() {
        return data;
    }
}
