/*
 * Gson request body pairing a phone number with the verification code sent to it.
 */
package com.lannelio.woodata.entities.request;

import com.google.gson.annotations.SerializedName;

public class BindPhoneReq {
    @SerializedName("phoneNumber")
    public String phoneNumber;

    @SerializedName("verificationCode")
    public String verificationCode;
    /**
     * scene is sent as 1 unless it is changed after construction.
     */
    @SerializedName("scene")
    public int scene = 1;
    
    public BindPhoneReq(String phoneNumber, String verificationCode) {
        this.phoneNumber = phoneNumber;
        this.verificationCode = verificationCode;
    }
}
