/*
 * Request body with one long toUserId, serialized by Gson as toUserId.
 */
package com.lannelio.woodata.entities.request;

import com.google.gson.annotations.SerializedName;

public class GetCanSendMsgReq {

    @SerializedName("toUserId")
    public long toUserId;
}
