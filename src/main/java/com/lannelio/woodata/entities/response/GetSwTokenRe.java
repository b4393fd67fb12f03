/*
 * Holds one string field, agoraAuthToken, and no other state.
 */
package com.lannelio.woodata.entities.response;

public class GetSwTokenRe {

    public String agoraAuthToken;
}
