/*
 * Request body holding one user id hash, given at construction.
 */
package com.lannelio.woodata.entities.request;

public class FollowReq {
    public String userIdHash;

    public FollowReq(String userIdHash) {
        this.userIdHash = userIdHash;
    }
}
