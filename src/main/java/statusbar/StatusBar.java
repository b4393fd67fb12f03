/*
 * Keeps one bar per activity in a weak map and drops it when the activity is destroyed, while
 * dialog bars are made directly for their window. Callers change config, which apply() turns into
 * window flags, bar colours and system UI flags in one pass. Changes to config, including those
 * from applyFlags, reach the window only through apply().
 */
package statusbar;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * Status and navigation bar styling of one window: edit config, then apply(). Configurations can be
 * saved under a tag (tagConfigs) and restored with setTag.
 */
public final class StatusBar {
    /**
     * Weak keys let a dropped activity be collected, and removeOnDestroy also clears the entry
     * when the activity is destroyed.
     */
    public static final WeakHashMap<Activity, StatusBar> bars = new WeakHashMap<>();

    /**
     * The activity whose theme resolves the bar colours.
     */
    public final Activity theme;
    public final Window window;
    public BarConfig config = new BarConfig();
    /**
     * System UI flags every apply() starts from.
     */
    public int baseFlag;
    public boolean fitsConfigured;
    /**
     * setTag copies entries out of this map by clone, so later changes to config never alter a
     * saved entry.
     */
    public HashMap<String, BarConfig> tagConfigs = new HashMap<>();

    public StatusBar(Activity activity, Window window) {
        this.theme = activity;
        this.window = window;
    }

    /**
     * One bar per activity, so its saved tags survive between calls.
     */
    public static StatusBar get(Activity activity) {
        StatusBar bar = bars.get(activity);
        if (bar == null) {
            bar = new StatusBar(activity, activity.getWindow());
            bars.put(activity, bar);
            // Registered only when a new bar is made, so each activity gets one lifecycle
            // callback.
            removeOnDestroy(activity);
        }
        return bar;
    }

    private static void removeOnDestroy(final Activity activity) {
        final Application app = activity.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // The callback sees every activity of the app, so it acts only on its own activity
                // and then unregisters itself.
                if (a == activity) {
                    bars.remove(activity);
                    app.unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    /**
     * Continues from the configuration saved under tag, if there is one.
     */
    public void setTag(String tag) {
        BarConfig saved = tagConfigs.get(tag);
        if (saved != null) {
            // An unknown tag leaves the current config as it is.
            config = saved.clone();
        }
    }

    /**
     * With keyboardEnabled the window resizes for the soft keyboard.
     */
    public void applyFlags(boolean keyboardEnabled) {
        config.keyboardEnabled = keyboardEnabled;
    }

    public void apply() {
        BarConfig c = config;
        // The colours set below are drawn only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
        // translucent flags cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Starting from baseFlag each time means flags from an earlier apply() carry over only if
        // baseFlag holds them.
        int flags = baseFlag | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (c.fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else if (!c.fitsWindow) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        // blendARGB mixes toward black by statusAlpha: 0 keeps the colour and 1 gives black; with
        // 0.5, white 0xFFFFFFFF becomes 0xFF7F7F7F.
        window.setStatusBarColor(ColorUtils.blendARGB(c.statusColor, Color.BLACK, c.statusAlpha));
        // With all three switches off, the navigation bar keeps its earlier colour.
        if (c.barEnabled || c.compatEnabled || c.romCompatEnabled) {
            window.setNavigationBarColor(ColorUtils.blendARGB(c.navigationColor, Color.BLACK, c.navigationAlpha));
        }
        // The light-bar flags exist only from API 23 for the status bar and API 26 for the
        // navigation bar; below those, the dark-icon request is dropped.
        if (c.statusDark && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (c.navigationDark && Build.VERSION.SDK_INT >= 26) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        // With keyboardEnabled false, the soft input mode is left untouched rather than reset.
        if (c.keyboardEnabled) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
