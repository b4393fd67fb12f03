/*
 * Request carrying an ID token, with aaid read from DeviceIds.
 */
package com.lannelio.woodata.entities.request;

import device.DeviceIds;

public class GoogleLoginReq {
    public String aaid = DeviceIds.getAaid();
    public String idToken;
}
