/*
 * Request body with one goodsType value, serialized by Gson under the name goodsType.
 */
package com.lannelio.woodata.entities.request;

import com.google.gson.annotations.SerializedName;

public class BackInterceptReq {
    /**
     * The values 1 and 2 are the two goodsType constants this class offers.
     */
    public static final int DIAMOND_INTERCEPT = 0X01;
    public static final int VIP_INTERCEPT = 0X02;

    @SerializedName("goodsType")
    public Integer goodsType;

    public BackInterceptReq(Integer goodsType) {
        this.goodsType = goodsType;
    }
}
