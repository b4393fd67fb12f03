/*
 * Request body holding one user string id, given at construction.
 */
package com.lannelio.woodata.entities.request;

public class OnlyUserStringId {
    public String userStringId;

    public OnlyUserStringId(String userStringId) {
        this.userStringId = userStringId;
    }
}
