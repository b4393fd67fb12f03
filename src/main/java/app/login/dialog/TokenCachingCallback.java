/*
 * Handles the completion of a graph call made with an access token. On an error it reports failure
 * through the callback. Otherwise it stores the response's JSON object in GraphObjectCache under
 * that token and hands the same object to onSuccess.
 */
package app.login.dialog;

import com.facebook.FacebookRequestError;
import com.facebook.GraphResponse;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.net.GraphCall;
import kotlin.jvm.internal.Intrinsics;

public final class TokenCachingCallback implements GraphCall.Callback {
    public final MineObserver.Callback callback;
    public final String accessToken;

    public TokenCachingCallback(MineObserver.Callback callback, String str) {
        this.callback = callback;
        this.accessToken = str;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        MineObserver.Callback callback2 = this.callback;
        String str = this.accessToken;
        Intrinsics.checkNotNullParameter(callback2, "$callback");
        Intrinsics.checkNotNullParameter(str, "$accessToken");
        FacebookRequestError facebookRequestError = graphResponse.c;
        // An error wins: onFailure gets its i field, and nothing is cached.
        if (facebookRequestError != null) {
            callback2.onFailure(facebookRequestError.i);
            return;
        }
        ConcurrentHashMap<String, JSONObject> concurrentHashMap = GraphObjectCache.cache;
        JSONObject jSONObject = graphResponse.d;
        if (jSONObject != null) {
            // Cached before onSuccess, so the callback can already find it by token; a later
            // response for the same token replaces the entry.
            GraphObjectCache.cache.put(str, jSONObject);
            callback2.onSuccess(graphResponse.d);
            return;
        }
        // With neither an error nor a JSON object, neither callback runs and this throws.
        throw new IllegalStateException("Required value was null.");
    }
}
