/*
 * Event carrying the string id of one user, set once in the constructor.
 */
package com.lannelio.woodata.event;

public class ReportEvent {
    public String userStringId;
    public ReportEvent(String userStringId) {
        this.userStringId = userStringId;
    }
}
