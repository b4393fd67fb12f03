/*
 * Serializable request body holding one user string id, given at construction.
 */
package com.lannelio.woodata.entities.request;

import java.io.Serializable;

public class GetPrivateImageConfigReq implements Serializable {
    public String userStringId;

    public GetPrivateImageConfigReq(String userStringId) {
        this.userStringId = userStringId;
    }
}
