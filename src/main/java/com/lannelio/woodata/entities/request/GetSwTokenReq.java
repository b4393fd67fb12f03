/*
 * Request body whose channelName is set from the chatId argument.
 */
package com.lannelio.woodata.entities.request;

public class GetSwTokenReq {
    public String channelName;

    public GetSwTokenReq(String chatId) {
        this.channelName = chatId;
    }
}
