/*
 * Event carrying the chatId string of the call that the hang-up refers to.
 */
package com.lannelio.woodata.event;

//挂断nertc
public class HangUpNertcEvent {
    public String chatId;

    public HangUpNertcEvent(String chatId) {
        this.chatId = chatId;
    }
}
