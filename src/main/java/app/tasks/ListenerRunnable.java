package app.tasks;

import com.lannelio.woodata.http.callback.HttpResponeListener;

/**
 * Posted to the main looper so a listener call asked for off the main thread runs there; kind 26
 * calls onStart with the request path.
 */
public final class ListenerRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ListenerRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // target must be an HttpResponeListener and arg the request path as a String. Otherwise
        // these casts throw ClassCastException.
        HttpResponeListener listener = (HttpResponeListener) this.target;
        listener.onStart((String) this.arg);
    }
}
