/*
 * Order data held as four strings: goods id, dollar value, pay type and order id.
 */
package com.lannelio.woodata.entities.response;

public class CreateOrderRe {

    public String goodsId;
    public String dollar;
    public String payType;
    public String orderId;
}
