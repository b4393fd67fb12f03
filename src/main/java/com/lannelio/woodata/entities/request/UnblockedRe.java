/*
 * Request body with one user string id, serialized by Gson as userStringId.
 */
package com.lannelio.woodata.entities.request;

import com.google.gson.annotations.SerializedName;

public class UnblockedRe {
    @SerializedName("userStringId")
    public String userStringId;

    public UnblockedRe(String id) {
        this.userStringId = id;
    }
}
