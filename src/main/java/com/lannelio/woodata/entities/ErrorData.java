package com.lannelio.woodata.entities;

/**
 * A failed request as handed to observers: error code, message and request url. data carries
 * whatever the caller needs back, e.g. the list position of the item the request was for.
 */
public class ErrorData<T> {
    public int code;
    public String msg;
    public String url;
    public T data;

    public ErrorData(int code, String msg, String url) {
        this.code = code;
        this.msg = msg;
        this.url = url;
    }
}
