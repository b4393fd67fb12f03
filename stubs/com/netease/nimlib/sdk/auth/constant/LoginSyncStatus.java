// Stand-in for the NIM SDK class com.netease.nimlib.sdk.auth.constant.LoginSyncStatus (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.auth.constant;

public enum LoginSyncStatus {
    /**
     * This stub has only NO_BEGIN; the NIM SDK also has BEGIN_SYNC and SYNC_COMPLETED.
     */
    NO_BEGIN
}
