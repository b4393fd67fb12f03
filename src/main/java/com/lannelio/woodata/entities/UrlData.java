/*
 * Wraps a single URL string so it can be passed as an object.
 */
package com.lannelio.woodata.entities;

public class UrlData {
    public String url;

    public UrlData(String url) {
        this.url = url;
    }
}
