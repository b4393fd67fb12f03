/*
 * Order request whose aaid is filled from DeviceIds as each instance is created.
 */
package com.lannelio.woodata.entities.request;

import device.DeviceIds;

public class CreateOrderReq {
    public String aaid = DeviceIds.getAaid();
    public String goodsId;
    public String payType;
}
