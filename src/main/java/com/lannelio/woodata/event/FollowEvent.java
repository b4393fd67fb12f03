/*
 * Event pairing a user string id with a type, expected to be FOLLOW_TYPE (1) or UN_FOLLOW_TYPE
 * (2); the constructor does not check the value.
 */
package com.lannelio.woodata.event;

public class FollowEvent {
    public static int FOLLOW_TYPE = 1;
    public static int UN_FOLLOW_TYPE = 2;
    public int type;
    public String userStringId;
    public FollowEvent(int type, String userStringId) {
        this.type = type;
        this.userStringId = userStringId;
    }
}
