/*
 * Payment request with aaId, goods id, order id and purchase token fields.
 */
package com.lannelio.woodata.entities.request;

public class GooglePayReq {
    public String aaId;
    public String goodsId;
    public String orderId;
    public String purchaseToken;
}
