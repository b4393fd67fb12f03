/*
 * Holds an anchor-bind flag and an anchor account id, the same two fields that AllowCallRe
 * carries.
 */
package com.lannelio.woodata.entities.response;

public class GetBindAuchorRe {
    public boolean isAnchorBind;
    public String anchorAccid;
}
