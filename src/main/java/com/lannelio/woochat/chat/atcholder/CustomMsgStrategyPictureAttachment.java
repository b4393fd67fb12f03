/*
 * Picture attachment of type 104 with an image string, a photo id and a private flag, stored under
 * "image", "photoId" and "isPrivate". The no-argument constructor is the only one, so only
 * parseData fills these fields.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.JsonObject;

public class CustomMsgStrategyPictureAttachment extends CustomAttachment {

    public static final int TYPE = 104;
    public static final String photoPriUrl = "privatePhotoUrl";
    public static final String diamondsNeeded = "buydiamonds";
    private String image;
    private String photoId;
    private boolean isPriPhoto;
    public CustomMsgStrategyPictureAttachment() {
        super(TYPE);
    }

    public String getImage() {
        return image;
    }

    public String getPhotoId() {
        return photoId;
    }

    @Override
    public void parseData(JsonObject data) {
        // All three keys are required. A missing "isPrivate" throws after image and photoId are
        // already set.
        image = data.getAsJsonPrimitive("image").getAsString();
        photoId = data.getAsJsonPrimitive("photoId").getAsString();
        // For a string value, getAsBoolean uses Boolean.parseBoolean, so "TRUE" gives true, while
        // "1" or "yes" give false.
        isPriPhoto = data.getAsJsonPrimitive("isPrivate").getAsBoolean();
    }

    @Override
    public JsonObject resolveData() {
        JsonObject data = new JsonObject();
        data.addProperty("image", image);
        data.addProperty("photoId", photoId);
        data.addProperty("isPrivate", isPriPhoto);
        return data;
    }

    public boolean isPriPhoto() {
        return isPriPhoto;
    }
}
