/*
 * Request body holding one channel id, given at construction.
 */
package com.lannelio.woodata.entities.request;

public class HangupRe {
    public String channelId;

    public HangupRe(String channelId) {
        this.channelId = channelId;
    }
}
