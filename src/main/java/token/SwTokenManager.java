package token;

import io.reactivex.disposables.Disposable;

import requests.RequestSet;

/**
 * The RTC token requests in flight, so a left or reset call can drop a token that arrives late.
 */
public final class SwTokenManager {
    private static final SwTokenManager INSTANCE = new SwTokenManager();

    public RequestSet requests;

    public static SwTokenManager getInstance() {
        return INSTANCE;
    }

    public void cancelAll() {
        // Null until a RequestSet is assigned, and then there is nothing to cancel.
        if (requests == null) {
            return;
        }
        for (Disposable request : requests.disposables) {
            request.dispose();
        }
        // Cleared after disposing, so a second call does nothing.
        requests.disposables.clear();
    }
}
