/*
 * A kind-coded Consumer for upload results. Kind 0 reports failure with the code from
 * ErrorCodeResolver, and every other kind passes the value to onSuccess. uploadFile builds it with
 * kind 1, so there it acts as the success handler.
 */
package app.net;

import com.lannelio.woodata.http.callback.UpFileListener;

import app.error.ErrorCodeResolver;

import io.reactivex.functions.Consumer;

public final class UpFileFailureConsumer implements Consumer {
    public final int kind;
    public final UpFileListener listener;
    public final String path;

    public UpFileFailureConsumer(UpFileListener listener, String path, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.path = path;
    }

    @Override
    public final void accept(Object value) {
        UpFileListener target;
        // A null listener is skipped in both branches.
        switch(this.kind) {
            case 0:
                target = this.listener;
                String failedPath = this.path;
                // Kind 0 assumes the value is a Throwable and throws ClassCastException otherwise.
                Throwable error = (Throwable)value;
                if (target != null) {
                    target.onFailure(failedPath, ErrorCodeResolver.resolveErrorCode(error), error);
                }
                break;
            default:
                target = this.listener;
                String succeededPath = this.path;
                if (target != null) {
                    target.onSuccess(succeededPath, value);
                }
        }

    }
}
