package y9;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.resource.VideoManager;
import stats.CallManager;

/**
 * Keeps one player manager per key (a player view's or screen's key), so several players can play
 * independently, and pauses, resumes or releases them by key. Also forwards event reports.
 */
public final class EventLogger {
    /**
     * Only touched inside synchronized static methods; they all share the class lock.
     */
    private static final Map<String, VideoManager> managers = new HashMap<>();

    /** The manager of key, made on first use. */
    public static synchronized VideoManager obtain(String key) {
        VideoManager manager = managers.get(key);
        if (manager == null) {
            manager = new VideoManager();
            managers.put(key, manager);
        }
        return manager;
    }

    /**
     * An unknown key does nothing; pause and resume never create a manager.
     */
    public static synchronized void pause(String key) {
        VideoManager manager = managers.get(key);
        if (manager != null) {
            manager.pause();
        }
    }

    public static synchronized void resume(String key) {
        VideoManager manager = managers.get(key);
        if (manager != null) {
            manager.start();
        }
    }

    /** Stops the key's player and forgets its manager. */
    public static synchronized void release(String key) {
        // The manager is removed before it is released, so a later obtain(key) makes a fresh one.
        VideoManager manager = managers.remove(key);
        if (manager != null) {
            manager.releaseMediaPlayer();
        }
    }

    /** Stops every player and forgets all managers. */
    public static synchronized void release() {
        // Iterates over a copy, because release(key) removes entries from the map during the loop.
        for (String key : new ArrayList<>(managers.keySet())) {
            release(key);
        }
    }

    public static void report(String tag, String scene, int code, String detail) {
        // CallManager.report takes the code first, so the argument order differs from this
        // method's.
        CallManager.report(code, tag, scene, detail);
    }
}
