/*
 * Request body holding a language string and an integer type, both set at construction.
 */
package com.lannelio.woodata.entities.request;

public class GiftsReq {
    public String language;
    public int type;

    public GiftsReq(String language, int type) {
        this.language = language;
        this.type = type;
    }
}
