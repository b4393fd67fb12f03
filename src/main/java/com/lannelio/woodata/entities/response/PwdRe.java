/*
 * Holds two password strings, the current pw and newPw.
 */
package com.lannelio.woodata.entities.response;

public class PwdRe {

    public String pw;
    public String newPw;
}
