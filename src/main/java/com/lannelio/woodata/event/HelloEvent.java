/*
 * Event carrying the string id of one user, set once in the constructor.
 */
package com.lannelio.woodata.event;

public class HelloEvent {

    public String userStringId;

    public HelloEvent(String userStringId) {
        this.userStringId = userStringId;
    }
}
