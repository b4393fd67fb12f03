/*
 * Payment request fields: an order id, the aaId and an integer pay type.
 */
package com.lannelio.woodata.entities.request;

public class CodaPayReq {
    public String orderId;
    public String aaId;
    public int payType;
}
