/*
 * Sends EventBus log messages to the Android log under the tag EventBus, maps java.util.logging
 * levels to Android priorities and drops Level.OFF.
 */
package eventbus.log;

import app.log.Logger;

import android.util.Log;

import java.util.logging.Level;

public final class AndroidEventBusLogger implements Logger {
    public static final boolean ANDROID_AVAILABLE;

    static {
        // Stays false unless android.util.Log can be loaded, so this is true only on Android.
        boolean z = false;
        try {
            Class.forName("android.util.Log");
            z = true;
        } catch (ClassNotFoundException e) {
        }
        ANDROID_AVAILABLE = z;
    }

    public static int toAndroidPriority(Level level) {
        int intValue = level.intValue();
        // Below 500 gives 2 (VERBOSE), below 800 gives 3 (DEBUG), below 900 gives 4 (INFO), below
        // 1000 gives 5 (WARN), else 6 (ERROR); e.g. FINE 500 maps to 3 and WARNING 900 maps to 5.
        return intValue < 800 ? intValue < 500 ? 2 : 3 : intValue < 900 ? 4 : intValue < 1000 ? 5 : 6;
    }

    @Override
    public final void log(Level level, String str) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), "EventBus", str);
        }
    }

    @Override
    public final void log(Level level, String str, Throwable th) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), "EventBus", str + "\n" + Log.getStackTraceString(th));
        }
    }
}
