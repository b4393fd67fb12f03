// Stand-in for the NIM SDK class com.netease.nimlib.sdk.nos.NosService (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.StubServer;

public class NosService {
    /** The stand-in makes no short links, so every address is already its own origin. */
    public InvocationFuture<String> getOriginUrlFromShortUrl(String shortUrl) {
        return StubServer.done(shortUrl);
    }
}
