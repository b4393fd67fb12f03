/*
 * Provides one shared holder, created when its nested holder class loads, whose context field
 * callers set and read.
 */
package app.call;

import android.content.Context;

public final class AppContextHolder {
    public Context context;

    public static final class InstanceHolder {
        public static AppContextHolder instance = new AppContextHolder();
    }
}
