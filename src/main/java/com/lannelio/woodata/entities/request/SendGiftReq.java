/*
 * Request body naming an anchor string id and a long gift id, both set at construction.
 */
package com.lannelio.woodata.entities.request;

public class SendGiftReq {
    public String anchorStringId;
    public long giftId;

    public SendGiftReq(String anchorStringId, long giftId) {
        this.anchorStringId = anchorStringId;
        this.giftId = giftId;
    }
}
