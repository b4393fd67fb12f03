/*
 * Request body holding one integer type, given at construction.
 */
package com.lannelio.woodata.entities.request;

public class MsgVipBannerReq {
    public int type;

    public MsgVipBannerReq(int type) {
        this.type = type;
    }
}
