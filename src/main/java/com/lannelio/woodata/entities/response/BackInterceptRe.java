/*
 * Holds one text field, retainingWords, and has no behaviour of its own.
 */
package com.lannelio.woodata.entities.response;

public class BackInterceptRe {

    public String retainingWords;
}
