/*
 * Serializable request holding a type string and a string id, set by field.
 */
package com.lannelio.woodata.entities.request;

import java.io.Serializable;

public class AudioVideoReq implements Serializable {
    public String type;
    public String stringId;
}
