/*
 * Order request built in one call from goods id, a long pay type and aaId. The goodId parameter
 * fills goodsId.
 */
package com.lannelio.woodata.entities.request;

public class CreateOrderV2Req {

    public String goodsId;
    public long payType;
    public String aaId;

    public CreateOrderV2Req(String goodId, long payType, String aaId) {
        this.goodsId = goodId;
        this.payType = payType;
        this.aaId = aaId;
    }
}
