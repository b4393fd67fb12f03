/*
 * Gson maps talkNumber, isSend and isRecharged by their annotated names; isSend and isRecharged
 * are strings, not booleans.
 */
package com.lannelio.woodata.entities.response;

import com.google.gson.annotations.SerializedName;

public class FreeMsgNumRe {

    @SerializedName("talkNumber")
    public int talkNumber;
    @SerializedName("isSend")
    public String isSend;
    @SerializedName("isRecharged")
    public String isRecharged;

}
