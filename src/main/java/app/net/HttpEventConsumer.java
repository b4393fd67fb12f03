/*
 * A single Consumer class whose kind picks the listener callback a value feeds. Kind 0 reports
 * start, kind 1 reports success, and kind 2 and every other kind report failure. Each branch skips
 * the call when the listener is null. Failures send the code from ErrorCodeResolver along with the
 * Throwable.
 */
package app.net;

import com.lannelio.woodata.http.callback.HttpResponeListener;

import io.reactivex.disposables.Disposable;

import app.error.ErrorCodeResolver;

import io.reactivex.functions.Consumer;

public final class HttpEventConsumer implements Consumer {
    public final int kind;
    public final HttpResponeListener listener;
    public final String path;

    public HttpEventConsumer(HttpResponeListener listener, String path, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.path = path;
    }

    @Override
    public final void accept(Object value) {
        HttpResponeListener target;
        String requestPath;
        // Kind must match the stream slot the consumer is wired to, because branches cast the
        // value. For example, a kind 2 consumer handed a success value throws ClassCastException.
        switch(this.kind) {
            case 0:
                target = this.listener;
                requestPath = this.path;
                // The cast fails with ClassCastException if the value is not a Disposable, even
                // though the value is otherwise unused.
                Disposable result = (Disposable)value;
                if (target != null) {
                    target.onStart(requestPath);
                }
                break;
            case 1:
                target = this.listener;
                requestPath = this.path;
                if (target != null) {
                    // The value is passed through as an Object, so the listener gets whatever the
                    // parser produced.
                    target.onSuccess(requestPath, value);
                }
                break;
            case 2:
                target = this.listener;
                requestPath = this.path;
                Throwable error = (Throwable)value;
                if (target != null) {
                    target.onFailure(requestPath, ErrorCodeResolver.resolveErrorCode(error), error);
                }
                break;
            // The default branch covers kind 3, which matchClient uses as its error handler.
            default:
                target = this.listener;
                requestPath = this.path;
                Throwable cause = (Throwable)value;
                if (target != null) {
                    target.onFailure(requestPath, ErrorCodeResolver.resolveErrorCode(cause), cause);
                }
        }

    }
}
