/*
 * Receives the outcome of sending a say-hi message and ignores success, failure codes and
 * exceptions alike.
 */
package app.nearby;

import com.netease.nimlib.sdk.RequestCallback;

public final class SayHiCallback implements RequestCallback<Void> {
    @Override
    public final void onSuccess(Void param) {
    }

    @Override
    public final void onFailed(int code) { }

    @Override
    public final void onException(Throwable exception) { }
}
