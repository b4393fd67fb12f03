/*
 * Carries two channel ids, one for signalling and one for video, which the single constructor sets
 * together.
 */
package com.lannelio.woodata.entities.request;

public class UpdateChannelIdReq {

    public String signalChannelId;
    public String videoChannelId;

    public UpdateChannelIdReq(String signalChannelId, String videoChannelId) {
        this.signalChannelId = signalChannelId;
        this.videoChannelId = videoChannelId;
    }
}
