// Stand-in for the NIM SDK class com.netease.nimlib.sdk.mixpush.NIMPushClient (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.sdk.StubServer;

public final class NIMPushClient {
    public static void registerMixPushMessageHandler(MixPushMessageHandler handler) {
        StubServer.pushHandler = handler;
    }
}
