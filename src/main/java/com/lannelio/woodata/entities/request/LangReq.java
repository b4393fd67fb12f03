/*
 * Request body holding one language string, given at construction.
 */
package com.lannelio.woodata.entities.request;

public class LangReq {
    public String lang;

    public LangReq(String lang) {
        this.lang = lang;
    }
}
