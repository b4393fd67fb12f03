/*
 * Request body holding one anchor id hash, set by field.
 */
package com.lannelio.woodata.entities.request;

public class MacyReq {
    public String anchorIdHash;
}
