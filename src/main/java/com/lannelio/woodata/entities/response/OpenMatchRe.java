/*
 * Holds a status flag with an integer videoPrice; they default to false and 0.
 */
package com.lannelio.woodata.entities.response;

public class OpenMatchRe {

    public boolean status;
    public int videoPrice;
}
