package app.call;

import android.os.HandlerThread;

import java.util.HashMap;

/**
 * Named background threads shared by the app, each started on first use (see
 * MsgBoxFragment.refreshMsgBox for the "Badger" thread).
 */
public final class HandlerThreadPool {
    /**
     * Not assigned here; it stays null until set.
     */
    public static HandlerThreadPool instance;

    public final HashMap<String, HandlerThread> threadMap;

    /**
     * initialCapacity only sizes the map; no thread is started here.
     */
    public HandlerThreadPool(int initialCapacity) {
        threadMap = new HashMap<>(initialCapacity);
    }

}
