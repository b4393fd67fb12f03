/*
 * CaptureCallback subclass that overrides nothing and only keeps the completer it was given.
 */
package app.tasks;

import futures.FutureAdapter;
import impl.CaptureCallback;

public final class ListenerHolder extends CaptureCallback {

    public final FutureAdapter.Completer listener;

    public ListenerHolder(FutureAdapter.Completer listener) {
        this.listener = listener;
    }

}
