/*
 * Holds a bind flag and an accompanying name string, with no methods.
 */
package com.lannelio.woodata.entities.response;

public class BindRe {

    public boolean bind;
    public String name;
}
