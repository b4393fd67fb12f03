package com.app.call.rtc.state;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lannelio.woochat.agora.activities.NERTCSmallRequestActivity;
import com.lannelio.woochat.agora.activities.RtcAudioCallActivity;

/**
 * A call page that went to the background without its floating window (no overlay permission)
 * marks itself here; the next time one of the app's other screens resumes, the call page's task is
 * brought back to the front (the overlay permission screen it opened aside). Must be registered as the Application's lifecycle callbacks.
 */
public final class FloatWindowManager implements Application.ActivityLifecycleCallbacks {
    /**
     * A restore needs both fields set; clear() resets them together.
     */
    public boolean pendingRestore;
    public Class<?> restoreActivity;

    public static final class Holder {
        public static final FloatWindowManager INSTANCE = new FloatWindowManager();
    }

    public void clear() {
        pendingRestore = false;
        restoreActivity = null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The call page itself and NERTCSmallRequestActivity never trigger the restore; only
        // another of the app's screens does.
        if (pendingRestore && restoreActivity != null && activity.getClass() != restoreActivity
                && !(activity instanceof NERTCSmallRequestActivity)) {
            // Cleared before bringing the task forward so the restore runs once; the call page's
            // own resume then finds nothing pending.
            Class<?> target = restoreActivity;
            clear();
            RtcAudioCallActivity.bringTaskToFront(target, activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
