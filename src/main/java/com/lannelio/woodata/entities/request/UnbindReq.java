/*
 * Request body holding one name string, set by field.
 */
package com.lannelio.woodata.entities.request;

public class UnbindReq {
    public String name;
}
