/*
 * Serializable request carrying facebookId and accessToken, with aaid read from DeviceIds per
 * instance.
 */
package com.lannelio.woodata.entities.request;

import java.io.Serializable;

import device.DeviceIds;

public class FacebookReq implements Serializable {
    public String aaid = DeviceIds.getAaid();
    public String facebookId;
    public String accessToken;
}
