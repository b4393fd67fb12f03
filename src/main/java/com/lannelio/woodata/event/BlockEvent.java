/*
 * Event object carrying the string id of one user, set once in the constructor.
 */
package com.lannelio.woodata.event;

public class BlockEvent {
    public String userStringId;
    public BlockEvent(String userStringId) {
        this.userStringId = userStringId;
    }
}
