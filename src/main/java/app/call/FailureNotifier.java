/*
 * Runnable that calls onFailure on each listener in a per-video map of download listeners.
 */
package app.call;

import java.util.Collection;
import java.util.Map;

public final class FailureNotifier implements Runnable {
    public final Map listeners;

    public FailureNotifier(Map map) {
        this.listeners = map;
    }

    @Override
    public final void run() {
        // The map is the manager's own listener map for that video, not a copy, so it reflects
        // listeners added or removed before this runs.
        for (PreviewVideoManager.DownloadListener listener : (Collection<PreviewVideoManager.DownloadListener>) this.listeners.values()) {
            listener.onFailure();
        }
    }
}
