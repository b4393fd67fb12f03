/*
 * Event with an eventTag string; the no-argument constructor leaves the tag null.
 */
package com.lannelio.woodata.event;

public class CallVideoEvent {
    public String eventTag;
    public CallVideoEvent(String eventTag) {
        this.eventTag = eventTag;
    }
    public CallVideoEvent() {
    }
}
