// Stand-in for the NIM SDK class com.netease.nimlib.sdk.ResponseCode (in-memory replacement, see StubServer).
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EUIDPASS = 302;
    int RES_EXCEPTION = 1000;
    int RES_UNLOGIN = 1001;
}
