// Stand-in for the NIM SDK class com.netease.nimlib.sdk.SDKOptions (in-memory replacement, see StubServer).
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    /** Where attachments of incoming messages are kept; the app's files dir when null. */
    public String sdkStorageRootPath;
}
