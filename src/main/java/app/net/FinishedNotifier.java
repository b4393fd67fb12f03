/*
 * An RxJava Action that tells a request's listener it has finished. It serves as the finish hook
 * in the reactive request chains. Both switch branches call onFinished on a non-null listener, so
 * kind does not change what run does.
 */
package app.net;

import com.lannelio.woodata.http.callback.HttpResponeListener;

import io.reactivex.functions.Action;

public final class FinishedNotifier implements Action {
    public final int kind;
    public final HttpResponeListener listener;

    public FinishedNotifier(HttpResponeListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        HttpResponeListener target;
        switch(this.kind) {
            case 0:
                target = this.listener;
                if (target != null) {
                    target.onFinished();
                }
                break;
            default:
                target = this.listener;
                if (target != null) {
                    target.onFinished();
                }
        }

    }
}
