/*
 * Serializable request holding only a user string id.
 */
package com.lannelio.woodata.entities.request;

import java.io.Serializable;

public class ItInfoReq implements Serializable {
    public String userStringId;
}
