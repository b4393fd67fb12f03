/*
 * Request body holding the content text, given at construction.
 */
package com.lannelio.woodata.entities.request;

public class TranslateRequest {

    public String content;

    public TranslateRequest(String content) {
        this.content = content;
    }
}
