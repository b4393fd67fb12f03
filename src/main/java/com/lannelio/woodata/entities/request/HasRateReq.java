/*
 * Request body holding the anchor IM id that HasRateListeners sends.
 */
package com.lannelio.woodata.entities.request;

public class HasRateReq {
    public String anchorImId;

    public HasRateReq(String anchorImId) {
        this.anchorImId = anchorImId;
    }
}
