/*
 * Gift row with the same four fields as GiftDetail: icon, name, number and price.
 */
package com.lannelio.woodata.entities.response;

public class UserGiftBean {

    public String giftIcon;
    public String giftName;
    public int giftNumber;
    public int giftPrice;
}
