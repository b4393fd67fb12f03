/*
 * Generic event that wraps one payload of type T in field t; the sender picks T.
 */
package com.lannelio.woodata.event;

//位置信息更新通知
public class LocationUpdateEvent<T> {
    public T t;

    public LocationUpdateEvent(T t) {
        this.t = t;
    }
}
