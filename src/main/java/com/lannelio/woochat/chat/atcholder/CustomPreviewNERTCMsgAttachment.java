/*
 * Preview call attachment of type 111 with a duration, a video URL and a video id. Every key is
 * optional on read, and an absent key leaves 0 or null. All three are written on send.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.JsonObject;

public class CustomPreviewNERTCMsgAttachment extends CustomAttachment{

    public static final int TYPE = 111;

    private int duration;
    private String videoUrl;

    private String videoID;

    public CustomPreviewNERTCMsgAttachment() {
        super(TYPE);
    }

    public int getDuration() {
        return duration;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public void parseData(JsonObject data) {
        // An explicit JSON null counts as absent.
        if(data.has("duration")){
            // Presence is the only check here, so "duration": null fails the primitive cast and
            // throws, while videoUrl and videoID skip JSON null.
            duration = data.getAsJsonPrimitive("duration").getAsInt();
        }
        if(data.has("videoUrl") && !data.get("videoUrl").isJsonNull()){
            videoUrl = data.getAsJsonPrimitive("videoUrl").getAsString();
        }
        if (data.has("videoID") && !data.get("videoID").isJsonNull()){
            videoID = data.getAsJsonPrimitive("videoID").getAsString();
        }
    }

    @Override
    public JsonObject resolveData() {
        JsonObject data = new JsonObject();
        data.addProperty("duration", duration);
        // A null videoUrl or videoID is written as JSON null, which parseData skips. An unfilled
        // attachment therefore reads back with duration 0 and both strings null.
        data.addProperty("videoUrl", videoUrl);
        data.addProperty("videoID", videoID);
        return data;
    }
}
