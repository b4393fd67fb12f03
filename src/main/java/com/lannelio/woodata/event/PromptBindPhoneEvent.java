/*
 * Event class with no fields, so only its type carries meaning.
 */
package com.lannelio.woodata.event;

public class PromptBindPhoneEvent {

    public PromptBindPhoneEvent() {
    }
}
