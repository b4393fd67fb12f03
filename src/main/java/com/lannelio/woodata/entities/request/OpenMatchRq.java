/*
 * Request body with app and type strings, where the constructor takes app first.
 */
package com.lannelio.woodata.entities.request;

public class OpenMatchRq {
    public String type;
    public String app;

    public OpenMatchRq(String app, String type) {
        this.app = app;
        this.type = type;
    }
}
