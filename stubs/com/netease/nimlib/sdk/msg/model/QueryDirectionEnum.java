// Stand-in for the NIM SDK class com.netease.nimlib.sdk.msg.model.QueryDirectionEnum (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
