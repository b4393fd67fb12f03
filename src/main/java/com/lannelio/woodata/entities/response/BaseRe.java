package com.lannelio.woodata.entities.response;

/**
 * Envelope of every API response: code 0 is success and carries data; any other code is a failure
 * described by msg (code 1: the login token is no longer valid).
 */
public class BaseRe<T> {

    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
