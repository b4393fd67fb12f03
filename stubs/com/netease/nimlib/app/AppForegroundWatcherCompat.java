// Stand-in for the NIM SDK class com.netease.nimlib.app.AppForegroundWatcherCompat (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Counts started activities once NIMClient.init has run; the app is in the background when none is started. */
public final class AppForegroundWatcherCompat {
    private static int started;
    private static Application watched;

    public static synchronized void watch(Application application) {
        if (watched == application) {
            return;
        }
        watched = application;
        started = 0;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                synchronized (AppForegroundWatcherCompat.class) {
                    started++;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                synchronized (AppForegroundWatcherCompat.class) {
                    started = Math.max(0, started - 1);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static synchronized boolean isBackground() {
        return started == 0;
    }
}
