/*
 * Holds boolean flags for call permission, balance, membership and anchor binding, plus an anchor
 * account id and a numeric anchor id.
 */
package com.lannelio.woodata.entities.response;

public class AllowCallRe {

    public boolean allowCall;
    public boolean enough;
    public String anchorAccid;
    public long anchorId;
    public boolean member;
    public boolean isAnchorBind;

}
