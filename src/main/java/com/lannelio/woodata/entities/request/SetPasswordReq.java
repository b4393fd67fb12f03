/*
 * Request body holding one pw string, set by field.
 */
package com.lannelio.woodata.entities.request;

public class SetPasswordReq {
    public String pw;
}
