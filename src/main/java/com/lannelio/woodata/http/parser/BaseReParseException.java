package com.lannelio.woodata.http.parser;

import java.io.IOException;

import okhttp3.Response;

/**
 * Thrown by the BaseRe parsers when the server answers with a code other than 0; the message is
 * the server's msg.
 */
public class BaseReParseException extends IOException {

    private final int errorCode;
    public final String requestUrl;

    public BaseReParseException(int errorCode, String msg, Response response) {
        super(msg);
        this.errorCode = errorCode;
        this.requestUrl = response == null ? null : response.request().url().toString();
    }

    public int getErrorCode() {
        return errorCode;
    }
}
