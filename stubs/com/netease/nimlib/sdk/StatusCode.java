// Stand-in for the NIM SDK class com.netease.nimlib.sdk.StatusCode (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk;

/** Online state of the client, reported to AuthServiceObserver.observeOnlineStatus observers. */
public enum StatusCode {
    /**
     * Fewer states than the SDK's StatusCode, which also has SYNC, FORBIDDEN and
     * KICK_BY_OTHER_CLIENT.
     */
    UNLOGIN("not logged in"),
    NET_BROKEN("network broken"),
    CONNECTING("connecting"),
    LOGINING("logging in"),
    LOGINED("logged in"),
    KICKOUT("kicked out by a login elsewhere"),
    PWD_ERROR("wrong account or token"),
    DATA_UPGRADE("local database upgraded, log in again");

    private final String desc;

    StatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /** States after which the client will not log in again by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == PWD_ERROR || this == DATA_UPGRADE;
    }
}
