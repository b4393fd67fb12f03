/*
 * Runs the app's ApiService and HttpRequests against a local ApiServer under Robolectric. Before
 * each test, a caller and an anchor are added and the caller is signed in. Each test then sends
 * one request with a Recorder as listener, polls until onFinished, and checks what onSuccess or
 * onFailure recorded. The token test also counts TokenErrorEvents posted on the default EventBus.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.entities.response.GiftRe;
import com.lannelio.woodata.event.TokenErrorEvent;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.woodata.local.KeyValueData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import apiserver.ApiServer;
import app.http.HostConfig;

/** Requests of the app's own network layer against the API stand-in: entities back, lists, error codes, token errors. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    ApiServer.Account me;
    ApiServer.Account anchor;

    /** Records what a listener is told. */
    static class Recorder<T> extends HttpResponeListenerImpl<T> {
        /**
         * Only the last value of each callback is kept; the tests read them after await.
         */
        T result;
        int errorCode;
        boolean finished;

        @Override
        public void onSuccess(String url, T value) {
            result = value;
        }

        @Override
        public void onFailure(String url, int code, Throwable throwable) {
            errorCode = code;
        }

        @Override
        public void onFinished() {
            finished = true;
        }
    }

    /**
     * Polls up to 200 times, 20 ms apart, about 4 s in all. Each round it runs queued main-looper
     * tasks so that callbacks posted there are delivered, and it fails if onFinished never ran.
     */
    static void await(Recorder<?> recorder) throws InterruptedException {
        for (int i = 0; i < 200 && !recorder.finished; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the request finished", recorder.finished);
    }

    @Before
    public void signIn() {
        // Points HostConfig.baseUrl, from which the app builds its request URLs, at the freshly
        // started server.
        HostConfig.baseUrl = ApiServer.start();
        ApiServer.seedSample();
        me = ApiServer.addUser("Caller", "1", 25);
        anchor = ApiServer.addUser("Anchor", "2", 23);
        // Saves the caller's access token as the app's login token; the token test overwrites it
        // with "stale".
        KeyValueData.getInstance().setLoginToken(ApiServer.signIn(me).accessToken);
    }

    @Test
    public void allowCallReturnsTheEntityTheServerComputed() throws Exception {
        // Zero diamonds is the case under test: the entity the server computes must report enough
        // as false.
        me.diamonds = 0;
        Recorder<AllowCallRe> recorder = new Recorder<>();
        ApiService.ApiServiceHolder.instance.allowCall(new AllowCallReq(anchor.user.imId, "videoChat"), null, recorder);
        await(recorder);
        assertFalse(recorder.result.enough);
        assertEquals(anchor.user.imId, recorder.result.anchorAccid);
    }

    @Test
    public void listRequestParsesEachItem() throws Exception {
        Recorder<List<GiftRe>> recorder = new Recorder<>();
        // Each array element must be parsed into GiftRe.class, and the count must match the
        // server's gift list.
        HttpRequests.requestList("/x3L6n_NEc4iuPsPGQilT1g==/S0a-6hmAImrtoJUZ5Vsx0g==", new HashMap<>(), GiftRe.class, recorder);
        await(recorder);
        assertEquals(ApiServer.gifts.size(), recorder.result.size());
        assertTrue(recorder.result.get(0) instanceof GiftRe);
    }

    @Test
    public void serverErrorCodeReachesOnFailure() throws Exception {
        Recorder<AllowCallRe> recorder = new Recorder<>();
        // An unknown IM id must come back as the server's FAILED code in onFailure, with no result
        // delivered.
        ApiService.ApiServiceHolder.instance.allowCall(new AllowCallReq("nobody", "videoChat"), null, recorder);
        await(recorder);
        assertEquals(ApiServer.FAILED, recorder.errorCode);
        assertEquals(null, recorder.result);
    }

    public static class TokenErrors {
        int count;

        @Subscribe
        public void onTokenError(TokenErrorEvent event) {
            count++;
        }
    }

    @Test
    public void unknownTokenReachesTheTokenErrorHandler() throws Exception {
        TokenErrors errors = new TokenErrors();
        EventBus.getDefault().register(errors);
        // Replaces the token set in signIn so that the server rejects the request.
        KeyValueData.getInstance().setLoginToken("stale");
        Recorder<AllowCallRe> recorder = new Recorder<>();
        ApiService.ApiServiceHolder.instance.allowCall(new AllowCallReq(anchor.user.imId, "videoChat"), null, recorder);
        await(recorder);
        // Unregisters before the asserts so that a failing assert does not leave the subscriber on
        // the shared default bus.
        EventBus.getDefault().unregister(errors);
        assertEquals(ApiServer.TOKEN_ERROR, recorder.errorCode);
        // The one rejected request must post exactly one TokenErrorEvent besides the TOKEN_ERROR
        // code.
        assertEquals(1, errors.count);
    }
}
