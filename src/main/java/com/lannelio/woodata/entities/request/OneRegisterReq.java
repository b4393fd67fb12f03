/*
 * Registration request with age and gender from the constructor and aaid read from DeviceIds.
 */
package com.lannelio.woodata.entities.request;

import device.DeviceIds;

public class OneRegisterReq {
    public String aaid = DeviceIds.getAaid();
    public int age;
    public String gender;

    public OneRegisterReq(int age, String gender) {
        this.age = age;
        this.gender = gender;
    }

}
