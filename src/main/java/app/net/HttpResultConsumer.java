/*
 * A kind-coded Consumer that routes stream values to an HttpResponeListener. Kind 0 reports
 * failure with a resolved error code, kinds 1 and 3 report start, kind 2 reports a List as
 * success, and any other kind passes the raw value to onSuccess. A null listener is skipped in
 * each branch.
 */
package app.net;

import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

import io.reactivex.disposables.Disposable;

import app.error.ErrorCodeResolver;

import io.reactivex.functions.Consumer;

public final class HttpResultConsumer implements Consumer {
    public final int kind;
    public final HttpResponeListener listener;
    public final String path;

    public HttpResultConsumer(HttpResponeListener listener, String path, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.path = path;
    }

    @Override
    public final void accept(Object value) {
        HttpResponeListener target;
        String requestPath;
        // requestObject wires kind 0 as its error handler, requestList wires 1 and 2, and
        // matchClient wires 3 and 4.
        switch(this.kind) {
            case 0:
                target = this.listener;
                requestPath = this.path;
                Throwable error = (Throwable)value;
                if (target != null) {
                    target.onFailure(requestPath, ErrorCodeResolver.resolveErrorCode(error), error);
                }
                break;
            case 1:
                target = this.listener;
                requestPath = this.path;
                // The cast only checks that the value is the subscription's Disposable. Its value
                // is not used.
                Disposable result = (Disposable)value;
                if (target != null) {
                    target.onStart(requestPath);
                }
                break;
            case 2:
                target = this.listener;
                requestPath = this.path;
                // Throws ClassCastException unless the parser produced a List, which is why
                // requestList pairs this kind with BaseReListParser.
                List list = (List)value;
                if (target != null) {
                    target.onSuccess(requestPath, list);
                }
                break;
            case 3:
                target = this.listener;
                requestPath = this.path;
                Disposable subscription = (Disposable)value;
                if (target != null) {
                    target.onStart(requestPath);
                }
                break;
            // The default branch is reached by kind 4 from matchClient, which passes the parsed
            // ClientMatchRe as is.
            default:
                target = this.listener;
                requestPath = this.path;
                if (target != null) {
                    target.onSuccess(requestPath, value);
                }
        }

    }
}
