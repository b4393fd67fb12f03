/*
 * Runnable that calls onSuccess on each listener in a per-video map of download listeners.
 */
package app.call;

import java.util.Collection;
import java.util.Map;

public final class SuccessNotifier implements Runnable {
    public final Map listeners;

    public SuccessNotifier(Map map) {
        this.listeners = map;
    }

    @Override
    public final void run() {
        // The map is the manager's live per-video map, so it holds whatever listeners are
        // registered when this runs.
        for (PreviewVideoManager.DownloadListener listener : (Collection<PreviewVideoManager.DownloadListener>) this.listeners.values()) {
            listener.onSuccess();
        }
    }
}
