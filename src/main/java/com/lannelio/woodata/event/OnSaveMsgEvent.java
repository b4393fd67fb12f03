/*
 * Generic event that wraps one payload of type T in field t; the sender picks T.
 */
package com.lannelio.woodata.event;

public class OnSaveMsgEvent<T> {
    public T t;

    public OnSaveMsgEvent(T t) {
        this.t = t;
    }
}
