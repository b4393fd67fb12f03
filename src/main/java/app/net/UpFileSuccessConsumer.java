/*
 * A kind-coded Consumer for upload results. Kind 0 passes the value to onSuccess, and every other
 * kind reports failure with the code from ErrorCodeResolver. uploadFile builds it with kind 1, so
 * there it acts as the error handler.
 */
package app.net;

import com.lannelio.woodata.http.callback.UpFileListener;

import app.error.ErrorCodeResolver;

import io.reactivex.functions.Consumer;

public final class UpFileSuccessConsumer implements Consumer {
    public final int kind;
    public final UpFileListener listener;
    public final String path;

    public UpFileSuccessConsumer(UpFileListener listener, String path, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.path = path;
    }

    @Override
    public final void accept(Object value) {
        UpFileListener target;
        String requestPath;
        // A null listener is skipped in both branches.
        switch(this.kind) {
            case 0:
                target = this.listener;
                requestPath = this.path;
                if (target != null) {
                    target.onSuccess(requestPath, value);
                }
                break;
            default:
                target = this.listener;
                requestPath = this.path;
                // The default branch assumes the value is a Throwable and throws
                // ClassCastException otherwise.
                Throwable error = (Throwable)value;
                if (target != null) {
                    target.onFailure(requestPath, ErrorCodeResolver.resolveErrorCode(error), error);
                }
        }

    }
}
