/*
 * Request body holding one robot accid string, given at construction.
 */
package com.lannelio.woodata.entities.request;

public class GetBindAuchorReq {
    public String robotAccid;

    public GetBindAuchorReq(String robotAccid) {
        this.robotAccid = robotAccid;
    }
}
