/*
 * Gson request body asking for a code to be sent to a phone number, along with a token and an
 * action string set as given.
 */
package com.lannelio.woodata.entities.request;

import com.google.gson.annotations.SerializedName;

public class SendVerificationCodeToPhoneReq {

    /**
     * Defaults to 1; the constructor does not set it.
     */
    @SerializedName("scene")
    public int scene = 1;
    @SerializedName("phoneNumber")
    public String phoneNumber;
    @SerializedName("verificationToken")
    public String verificationToken;

    @SerializedName("exceptedAction")
    public String exceptedAction;

    public SendVerificationCodeToPhoneReq(String phoneNumber, String verificationToken,
                                          String exceptedAction) {
        this.phoneNumber = phoneNumber;
        this.verificationToken = verificationToken;
        this.exceptedAction = exceptedAction;
    }
}
