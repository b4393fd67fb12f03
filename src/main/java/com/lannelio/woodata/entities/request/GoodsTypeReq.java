package com.lannelio.woodata.entities.request;

/**
 * Asks for the goods of one kind; type uses the same codes as BackInterceptReq.goodsType.
 */
public class GoodsTypeReq {
    public static final int DIAMOND_TYPE = 1;

    public int type;
    public boolean primitive;
}
