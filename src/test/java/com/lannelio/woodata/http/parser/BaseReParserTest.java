/*
 * Posts an empty JSON body with OkHttp to the ApiServer stub, which is started once for the class,
 * and hands the raw response to BaseReParser. One test checks that an entity is parsed; the other
 * checks that the code-1 token error reaches the listener.
 */
package com.lannelio.woodata.http.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lannelio.woodata.entities.response.NeedUploadAvatarRsp;
import com.lannelio.woodata.entities.response.ShowThirdLoginRsp;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import apiserver.ApiServer;
import app.error.ErrorCodeResolver;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The response rules every request rests on: the entity out of `data`, a non-zero code as an error, code 1 as a token error. */
public class BaseReParserTest {
    static String base;

    @BeforeClass
    public static void startServer() {
        // start() returns the same URL if the server is already running, so sharing it across
        // classes is fine.
        base = ApiServer.start();
    }

    static Response post(String path) throws Exception {
        // No token header is sent, so only paths answered without a login succeed.
        Request request = new Request.Builder().url(base + path)
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        return new OkHttpClient().newCall(request).execute();
    }

    @Test
    public void parsesTheEntityOutOfData() throws Exception {
        // The handler reads these flags on every call, so they must be set before the request.
        ApiServer.showGoogleLogin = true;
        ApiServer.showFacebookLogin = false;
        ShowThirdLoginRsp rsp = new BaseReParser<ShowThirdLoginRsp>(ShowThirdLoginRsp.class)
                .onParse(post("/ZWxq5y2wpxJ9o-oFs-kiwg==/Ef95517m5e8moPb7lZn1yLI4TIokRwlVHGtS_kYuAM0="));
        assertEquals(true, rsp.google);
        assertEquals(false, rsp.facebook);
    }

    @Test
    public void codeOneIsATokenErrorThatReachesTheListener() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // The listener is replaced on a shared holder; the counter shows it ran exactly once.
        ErrorCodeResolver.InstanceHolder.resolver.tokenErrorListener = calls::incrementAndGet;
        try {
            // This path needs a login and no token is sent, so the server answers code 1 and the
            // parse throws.
            new BaseReParser<NeedUploadAvatarRsp>(NeedUploadAvatarRsp.class)
                    .onParse(post("/ZWxq5y2wpxJ9o-oFs-kiwg==/nXPeECdnxElfZ4gocOl4I4LX-rwOmEageRZs_i_r3wg="));
            fail("a request without a token must not parse");
        } catch (BaseReParseException e) {
            assertEquals(1, ErrorCodeResolver.resolveErrorCode(e));
            assertEquals(1, calls.get());
        }
    }
}
