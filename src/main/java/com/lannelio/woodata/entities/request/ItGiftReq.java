/*
 * Serializable request holding a user string id and a language.
 */
package com.lannelio.woodata.entities.request;

import java.io.Serializable;

public class ItGiftReq implements Serializable {
    public String userStringId;
    public String lang;
}
