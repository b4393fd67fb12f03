/*
 * Gson reads a canOpenChatPage flag and an integer talkNumber under their annotated names.
 */
package com.lannelio.woodata.entities.response;

import com.google.gson.annotations.SerializedName;

public class GetIsSendMsgRsp {

    @SerializedName("canOpenChatPage")
    public boolean canOpenChatPage;
    @SerializedName("talkNumber")
    public int talkNumber;
}
