/*
 * Request body with a target user id, a message type and an attachment type, each serialized by
 * Gson under its own field name.
 */
package com.lannelio.woodata.entities.request;

import com.google.gson.annotations.SerializedName;

public class GetFreeMsgReq {

    @SerializedName("toUserId")
    public long toUserId;

    @SerializedName("msgType")
    public int msgType;

    @SerializedName("msgAttachmentType")
    public int msgAttachmentType;


}
