/*
 * Holds only the nimAuthToken string and has no other fields or methods.
 */
package com.lannelio.woodata.entities.response;

public class RTCTokenRe {

    /***
     *nim的鉴权token
     */
    public String nimAuthToken;
}
