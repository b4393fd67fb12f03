/*
 * Request fields: a match flag, a channel id, a type, and target IM and user ids.
 */
package com.lannelio.woodata.entities.request;

public class ConsumeDiamondReq {
    public boolean match;
    public String channelId;
    public String type;
    public String targetImId;
    public long targetUserId;

}
