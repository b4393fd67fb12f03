/*
 * Gift send result: diamond count, long integral, separate user and anchor names and descriptions,
 * icon url, gift id and effects string.
 */
package com.lannelio.woodata.entities.response;

public class SendGiftRe {

    public int diamond;
    public long integral;
    public String userGiftName;
    public String anchorGiftName;
    public String userGiftDesc;
    public String anchorGiftDesc;
    public String iconUrl;
    public long giftId;
    public String dynamicEffects;
}
