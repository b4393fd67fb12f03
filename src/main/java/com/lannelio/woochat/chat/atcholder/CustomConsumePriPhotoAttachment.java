/*
 * Attachment of type 110 with a target message id, a picture score and a picture diamond count.
 * parseData and resolveData map these to "targetMsgId", "pictureScore" and "pictureDiamonds", so
 * the two must use the same keys.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.JsonObject;

/**
 * 消费私照类型
 */
public class CustomConsumePriPhotoAttachment extends CustomAttachment{

    public static final int TYPE = 110;

    private String imMessageId;
    private int priPicScore;
    private int priPicDiamonds;

    public CustomConsumePriPhotoAttachment() {
        super(TYPE);
    }

    /**
     * Fills the fields for sending; toJson then writes these three values.
     */
    public CustomConsumePriPhotoAttachment(String msgId,int score,int diamonds) {
        super(TYPE);
        this.imMessageId = msgId;
        this.priPicScore = score;
        this.priPicDiamonds= diamonds;
    }

    public String getMsgId() {
        return imMessageId;
    }

    public int getPhotoDiamonds() {
        return priPicDiamonds;
    }

    public int getPhotoScore() {
        return priPicScore;
    }

    @Override
    public void parseData(JsonObject data) {
        // All three keys are required. A missing or JSON-null one throws at that line, and the
        // fields read after it keep their defaults.
        imMessageId = data.getAsJsonPrimitive("targetMsgId").getAsString();
        priPicScore = data.getAsJsonPrimitive("pictureScore").getAsInt();
        priPicDiamonds = data.getAsJsonPrimitive("pictureDiamonds").getAsInt();
    }

    @Override
    public JsonObject resolveData() {
        JsonObject data = new JsonObject();
        data.addProperty("targetMsgId", imMessageId);
        data.addProperty("pictureScore", priPicScore);
        data.addProperty("pictureDiamonds", priPicDiamonds);
        return data;
    }
}
