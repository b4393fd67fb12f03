/*
 * Ends the signed-in session on the client side and returns to the login screen. It clears cached
 * user info, resets the login sync observer and its listeners, and drops the stored account. It
 * then finishes every activity in ActivityTracker and starts LoginActivity with kick-out extras.
 * LogoutHelper posts it with a delay on the main thread.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.lannelio.blisslive.ui.login.LoginActivity;

import java.util.Iterator;

import device.DeviceIds;
import app.im.UserInfoCache;
import app.login.LoginSyncObserver;
import app.session2.ActivityTracker;

/**
 * 踢出任务
 */
public final class KickOutTask implements Runnable {

    /**
     * Used only as the context that launches the login screen.
     */
    public final Activity activity;

    public KickOutTask(Activity activityR) {
        this.activity = activityR;
    }

    @Override
    public void run() {

        // 清除用户缓存
        if (DeviceIds.appContext != null) {
            // The cache is cleared only when the application context has been set.
            UserInfoCache.UserInfoCacheHolder.INSTANCE.infoMap.clear();
        }

        // 清除登录同步
        LoginSyncObserver loginSyncObserver = LoginSyncObserver.InstanceHolder.instance;
        loginSyncObserver.syncStatus = LoginSyncStatus.NO_BEGIN;
        loginSyncObserver.listeners.clear();
        DeviceIds.account = null;

        // 停止所有子Activity
        if (ActivityTracker.instance == null) {
            // The double-checked creation leaves concurrent callers with a single tracker.
            synchronized (ActivityTracker.class) {
                if (ActivityTracker.instance == null) {
                    ActivityTracker.instance = new ActivityTracker();
                }
            }
        }
        // Every tracked activity is finished, but the list itself is not changed here.
        Iterator<Activity> iterator = ActivityTracker.instance.activities.iterator();
        while (iterator.hasNext()) {
            iterator.next().finish();
        }

        // 跳转到登录界面，清栈
        Context context = activity;
        Intent intent = new Intent(context, LoginActivity.class);
        // Clear-top together with single-top reuses an existing login activity and drops the
        // activities above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KICK_OUT", true);
        intent.putExtra("KICK_OUT_DESC", "");
        context.startActivity(intent);
    }
}
