/*
 * Gift row of icon, name, integer count and integer price, the same shape as UserGiftBean.
 */
package com.lannelio.woodata.entities.response;

public class GiftDetail {

    public String giftIcon;
    public String giftName;
    public int giftNumber;
    public int giftPrice;
}
