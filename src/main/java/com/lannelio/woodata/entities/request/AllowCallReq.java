/*
 * Request body naming a target IM id and a type string, both set through the constructor.
 */
package com.lannelio.woodata.entities.request;

public class AllowCallReq {
    public String targetImId;
    public String type;

    public AllowCallReq(String targetImId, String type) {
        this.targetImId = targetImId;
        this.type = type;
    }
}
