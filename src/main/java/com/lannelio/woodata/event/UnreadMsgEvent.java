/*
 * Event carrying an unread message count as an int, set in the constructor.
 */
package com.lannelio.woodata.event;

public class UnreadMsgEvent {
    public int unreadNum;

    public UnreadMsgEvent(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
