package app.callbacks;

import com.lannelio.woodata.http.callback.HttpResponeListenerImpl2;

import java.io.IOException;

/**
 * Reports an HTTP failure to the listener on the thread that runs it; first, second and third are
 * the listener, the url and the IOException, or run throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Every kind is treated as an HTTP failure.
            default:
                HttpResponeListenerImpl2 listener = (HttpResponeListenerImpl2) this.first;
                String url = (String) this.second;
                IOException e = (IOException) this.third;
                // A null listener makes this a no-op; onFinished always follows onFailure, with -1
                // as the code for an I/O failure.
                if (listener != null) {
                    listener.onFailure(url, -1, e);
                    listener.onFinished();
                }
                return;
        }
    }
}
