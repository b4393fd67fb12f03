/*
 * Request fields: a match flag, a type string and a string id.
 */
package com.lannelio.woodata.entities.request;

public class DiamondEnoughReq {
    public boolean match;
    public String type;
    public String stringId;
}
