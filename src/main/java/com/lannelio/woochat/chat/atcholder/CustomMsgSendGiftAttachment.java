/*
 * Gift message attachment of type 102 with nine fields. parseData reads each field through a key
 * constant, and resolveData writes it back under the same constant, so changing one constant keeps
 * both sides matched. The full constructor fills every field for sending. The no-argument one is
 * used by CustomAttachParser, which then fills the fields through parseData.
 */
package com.lannelio.woochat.chat.atcholder;

import com.google.gson.JsonObject;

public class CustomMsgSendGiftAttachment extends CustomAttachment {
    /**
     * This value must stay distinct from every other case label in CustomAttachParser's switch,
     * because that switch selects this class by it.
     */
    public static final int TYPE = 102;
    private final String KEY_GIFTURL = "giftUrl";
    private final String KEY_GIFTID = "giftId";
    private final String KEY_GIFTNAME = "giftName";
    private final String KEY_GIFTPRICE = "giftPrice";
    private final String KEY_GIFTDESC = "giftDesc";
    private final String KEY_INTEGRAL = "integral";
    private final String KEY_ANCHORGIFTNAME = "anchorGiftName";
    private final String KEY_ANCHORGIFTDESC = "anchorGiftDesc";
    private final String key_EFFECTS = "dynamicEffects";
    private String giftUrl;
    private String giftName;
    /**
     * The numeric fields are boxed, so a constructor caller may pass null; resolveData then writes
     * JSON null for that key.
     */
    private Long giftId;
    private Integer giftPrice;
    private String giftDesc;
    private Long integral;
    private String anchorGiftName;
    private String anchorGiftDesc;
    private String dynamicEffects;
    public CustomMsgSendGiftAttachment() {
        super(TYPE);
    }
    /**
     * Each argument is stored in the field of the same name, with no checks, so nulls are kept as
     * given.
     */
    public CustomMsgSendGiftAttachment(String giftUrl, String giftName, Long giftId, Integer giftPrice, String giftDesc, Long integral, String anchorGiftName, String anchorGiftDesc, String dynamicEffects) {
        super(TYPE);
        this.giftUrl = giftUrl;
        this.giftName = giftName;
        this.giftId = giftId;
        this.giftPrice = giftPrice;
        this.giftDesc = giftDesc;
        this.integral = integral;
        this.anchorGiftName = anchorGiftName;
        this.anchorGiftDesc = anchorGiftDesc;
        this.dynamicEffects=dynamicEffects;
    }
    @Override
    public void parseData(JsonObject data) {
        // All nine keys are required. A missing or JSON-null one throws at its line, and every
        // field read after it stays null.
        giftUrl = data.getAsJsonPrimitive(KEY_GIFTURL).getAsString();
        // getAsLong and getAsInt also parse numeric strings, so "giftId":"42" gives 42, while a
        // non-numeric string throws.
        giftId = data.getAsJsonPrimitive(KEY_GIFTID).getAsLong();
        giftName = data.getAsJsonPrimitive(KEY_GIFTNAME).getAsString();
        giftPrice = data.getAsJsonPrimitive(KEY_GIFTPRICE).getAsInt();
        giftDesc = data.getAsJsonPrimitive(KEY_GIFTDESC).getAsString();
        integral = data.getAsJsonPrimitive(KEY_INTEGRAL).getAsLong();
        anchorGiftName = data.getAsJsonPrimitive(KEY_ANCHORGIFTNAME).getAsString();
        anchorGiftDesc = data.getAsJsonPrimitive(KEY_ANCHORGIFTDESC).getAsString();
        dynamicEffects = data.getAsJsonPrimitive(key_EFFECTS).getAsString();
    }
    @Override
    public JsonObject resolveData() {
        JsonObject data = new JsonObject();
        // The keys are written in a different order than they are read; that is harmless because
        // both sides look values up by key.
        data.addProperty(KEY_GIFTID, giftId);
        data.addProperty(KEY_GIFTURL, giftUrl);
        data.addProperty(KEY_GIFTNAME, giftName);
        data.addProperty(KEY_GIFTPRICE, giftPrice);
        data.addProperty(KEY_GIFTDESC, giftDesc);
        data.addProperty(KEY_INTEGRAL, integral);
        data.addProperty(KEY_ANCHORGIFTNAME, anchorGiftName);
        data.addProperty(KEY_ANCHORGIFTDESC, anchorGiftDesc);
        data.addProperty(key_EFFECTS, dynamicEffects);
        return data;
    }
    public String getAnchorGiftDesc() {
        return anchorGiftDesc;
    }
    public String getAnchorGiftName() {
        return anchorGiftName;
    }
    public String getDynamicEffects() {
        return dynamicEffects;
    }
    public String getGiftDesc() {
        return giftDesc;
    }
    public Long getGiftId() {
        return giftId;
    }
    public String getGiftName() {
        return giftName;
    }
    public Integer getGiftPrice() {
        return giftPrice;
    }
    public String getGiftUrl() {
        return giftUrl;
    }
    public Long getIntegral() {
        return integral;
    }
    @Override
    public String toString() {
        return "CustomMsgSendGiftAttachment{" +
                "giftUrl='" + giftUrl + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftId=" + giftId +
                ", giftPrice=" + giftPrice +
                ", giftDesc='" + giftDesc + '\'' +
                ", integral=" + integral +
                ", anchorGiftName='" + anchorGiftName + '\'' +
                ", anchorGiftDesc='" + anchorGiftDesc + '\'' +
                '}';
    }
}
