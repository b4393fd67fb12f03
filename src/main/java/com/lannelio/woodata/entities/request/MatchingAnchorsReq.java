/*
 * Request body holding one integer size, given at construction.
 */
package com.lannelio.woodata.entities.request;

public class MatchingAnchorsReq {
    public int size;

    public MatchingAnchorsReq(int size) {
        this.size = size;
    }
}
