/*
 * Request body holding one integer user count, given at construction.
 */
package com.lannelio.woodata.entities.request;

public class RtcMatchInfoRequest {
    public int userNum;

    public RtcMatchInfoRequest(int userNum) {
        this.userNum = userNum;
    }
}
