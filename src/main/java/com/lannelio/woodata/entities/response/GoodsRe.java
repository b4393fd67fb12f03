/*
 * Product entry made up mostly of strings, including price, dollar, rebate and monthly price.
 */
package com.lannelio.woodata.entities.response;

public class GoodsRe {


    public String number;
    public String desc;
    public String price;
    public String id;
    public String goodsIcon;
    public String name;
    public String countryType;
    public String dollar;
    public String rebate;
    public int goodsType;
    public String currencyType;
    public String monthPrice;
    /**
     * showPrice is a boxed Integer, so it stays null rather than 0 when it is never set.
     */
    public Integer showPrice;
}
