package com.lannelio.woodata.entities.response;

/**
 * A created order. jumpSDK orders are paid in the Paytm SDK with mid, txnToken, amount and
 * callbackurl; the others open paymentUrl. dollar, goodsId and openWith are filled in by the
 * client from its own request.
 */
public class CreateOrderV2Re {
    public String orderId;
    public boolean jumpSDK;
    public String mid;
    public String txnToken;
    public String amount;
    public String callbackurl;
    public String paymentUrl;
    public String deepLink;
    public String goodsId;
    public String dollar;
    public int openWith;
}
