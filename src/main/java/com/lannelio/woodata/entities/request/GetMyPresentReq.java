/*
 * Request body with a language string and the two booleans acquiringReceived and acquiringSended,
 * each serialized by Gson under its own field name.
 */
package com.lannelio.woodata.entities.request;

import com.google.gson.annotations.SerializedName;

public class GetMyPresentReq {
    @SerializedName("lang")
    public String lang ;

    @SerializedName("acquiringReceived")
    public boolean acquiringReceived;

    @SerializedName("acquiringSended")
    public boolean acquiringSended;

    /**
     * All three values must be supplied, since no no-argument constructor exists.
     */
    public GetMyPresentReq(String lang, boolean acquiringReceived, boolean acquiringSended) {
        this.lang = lang;
        this.acquiringReceived = acquiringReceived;
        this.acquiringSended = acquiringSended;
    }
}
