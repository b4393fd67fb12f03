/*
 * Purchase result data; result is a boxed Integer and stays null when unset, unlike the primitive
 * int fields.
 */
package com.lannelio.woodata.entities.response;

public class GoogleRe {

    public int balance;
    public Integer result;
    public int amount;
    public String googleGoodsId;
    public String dollar;
    public int goodsType;
}
