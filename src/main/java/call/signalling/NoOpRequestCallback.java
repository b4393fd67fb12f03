/*
 * Ignores every outcome of a signalling request, for callers such as rejectInvite2 that need no
 * result.
 */
package call.signalling;

import com.netease.nimlib.sdk.RequestCallback;

public final class NoOpRequestCallback implements RequestCallback<Void> {
    @Override
    public void onSuccess(Void param) {
    }

    @Override
    public void onFailed(int code) {
    }

    @Override
    public void onException(Throwable exception) {
    }
}
