/*
 * Call attachment of type 103. duration and callType are required on read. videoUrl, audioUrl and
 * contentDuration are optional and keep null or 0 when absent. resolveData always writes all five
 * keys, so a parsed-then-resent attachment carries each one.
 */
package com.lannelio.woochat.chat.atcholder;

import android.text.TextUtils;

import com.google.gson.JsonObject;

/**
 * nertc
 */
public class CustomNERTCMsgAttachment extends CustomAttachment {

    public static final int TYPE = 103;
    public static final int AUDIO_CALL_TYPE = 1;
    public static final int VIDEO_CALL_TYPE = 2;
    private int duration;
    //1音频 2 视频
    private int callType;
    private String videoUrl;
    private int contentDuration;
    private String audioUrl;

    public CustomNERTCMsgAttachment() {
        super(TYPE);
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getCallType() {
        return callType;
    }

    public int getContentDuration() {
        return contentDuration;
    }

    public int getDuration() {
        return duration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * True only for a non-empty videoUrl; a body without "videoUrl", or with an empty one, gives
     * false.
     */
    public boolean isNeedDelayShow(){
        return !TextUtils.isEmpty(videoUrl);
    }

    @Override
    public void parseData(JsonObject data) {
        // A missing or JSON-null duration or callType throws here, before any optional field is
        // read.
        duration = data.getAsJsonPrimitive("duration").getAsInt();
        callType = data.getAsJsonPrimitive("callType").getAsInt();
        if(data.has("videoUrl") && !data.get("videoUrl").isJsonNull()){
            videoUrl = data.getAsJsonPrimitive("videoUrl").getAsString();
        }
        if(data.has("audioUrl") && !data.get("audioUrl").isJsonNull()){
            audioUrl = data.getAsJsonPrimitive("audioUrl").getAsString();
        }
        // This only checks that the key is present: "contentDuration": null fails the primitive
        // cast and throws, while an absent key leaves 0.
        if(data.has("contentDuration")){
            contentDuration = data.getAsJsonPrimitive("contentDuration").getAsInt();
        }
    }

    @Override
    public JsonObject resolveData() {
        JsonObject data = new JsonObject();
        data.addProperty("duration", duration);
        data.addProperty("callType", callType);
        // A null URL is written as JSON null; parseData treats it as absent.
        data.addProperty("videoUrl", videoUrl);
        data.addProperty("audioUrl", audioUrl);
        // Written even when never parsed, as 0.
        data.addProperty("contentDuration", contentDuration);
        return data;
    }
}
