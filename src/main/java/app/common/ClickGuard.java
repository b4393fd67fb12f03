package app.common;

import android.os.SystemClock;

/**
 * Tells a tap that comes too soon after the previous one, so a double tap does not start an action
 * twice.
 */
public final class ClickGuard {
    public static final class Holder {
        public static final ClickGuard INSTANCE = new ClickGuard();
    }

    /** Taps closer together than this, in milliseconds, count as one. */
    public static final long MIN_INTERVAL = 1000L;

    /**
     * A value of 0 means no tap has been let through yet, so the first tap always passes.
     */
    public long lastClickTime;

    /**
     * True when less than MIN_INTERVAL has passed since the last tap that was let through; such a
     * tap does not move the window.
     */
    public synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: taps at 5000, 5600 and 6100 ms. The tap at 5600 is blocked, and 6100 passes
        // because it comes 1100 ms after 5000.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
