/*
 * Error report body with type, detail, an integer code and scene, each serialized by Gson under
 * its own field name.
 */
package com.lannelio.woodata.entities.request;

import com.google.gson.annotations.SerializedName;

public class ReportErrorReq {
    @SerializedName("type")
    public String type;

    @SerializedName("detail")
    public String detail;

    @SerializedName("code")
    public int code;

    @SerializedName("scene")
    public String scene;
}
