/*
 * Turns incoming call invites into either a direct launch of the audio or video call screen or, on
 * API 29+ while the app is in the background, a high-priority full-screen notification followed by
 * an attempt to raise the app's task and start the call screen. It also implements the activity
 * lifecycle callbacks so it knows the last resumed activity, and it drops invites that arrive
 * while an excluded activity is in front. The application and notificationManager fields must be
 * assigned before an invite arrives, because onInvited dereferences both. Canceled and timed-out
 * invites remove the notification posted under the single fixed ID.
 */
package call.signalling;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.netease.nimlib.app.AppForegroundWatcherCompat;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.lannelio.woochat.agora.activities.RtcAudioCallActivity;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woochat.agora.bean.rtm_event.InviteTalkInfo;
import com.lannelio.woochat.agora.calling.CallNotifitionBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

import com.lannelio.blisslive.R;

import av.invite.CallStateListener;

import util.JsonUtil;

public final class CallNotificationManager implements CallStateListener, Application.ActivityLifecycleCallbacks {
    /**
     * One ID serves every incoming-call notification and is the request code of the content
     * PendingIntent, so a newer invite replaces the notification shown and cancelNotification
     * removes whichever one is present.
     */
    private static final int NOTIFICATION_ID = 1025; // Unique ID for the notification
    public NotificationManager notificationManager;
    /**
     * Holds the last notification built. It is never reset to null here, so once one background
     * invite has been shown, every later cancelNotification call reaches
     * NotificationManager.cancel.
     */
    public Notification notification;
    public boolean active;
    /**
     * Set once the floating-window permission was granted, so a background call shows the float
     * and not the incoming-call notification.
     */
    public boolean floatingShowing;
    public Application application;
    /**
     * Updated on every resume and never cleared on pause or stop, so it can point to an activity
     * that is no longer visible; this is why onInvited also checks the background state.
     */
    public Activity foregroundActivity;

    /**
     * Matched by exact class equality in onInvited, so subclasses of a listed activity are not
     * excluded.
     */
    public ArrayList<Class<?>> excludedActivities;

    public CallNotificationManager() {
        new Handler(Looper.getMainLooper());
        excludedActivities = new ArrayList<Class<?>>();
    }

    @Override
    public void onRemoteJoined(String account, int status, int errorCode) {

    }

    @Override
    public void onHangup() {
    }

    @Override
    public void onInviteBuilt(InviteParamBuilder builder) {
    }

    @Override
    public void onInvited(InvitedEvent invitedEvent) {
        String callerUserId;
        // An excluded activity in the foreground handles the invite itself
        if (foregroundActivity != null && !AppForegroundWatcherCompat.isBackground()) {
            // Only reached when the app is in the foreground, so an excluded activity that was
            // last resumed does not suppress background notifications.
            for (Class<?> excluded : excludedActivities) {
                if (excluded == foregroundActivity.getClass()) {
                    return;
                }
            }
        }

        // Below API 29, or while in the foreground, the else branch starts the call screen
        // directly and posts no notification.
        if (Build.VERSION.SDK_INT >= 29 && AppForegroundWatcherCompat.isBackground()) {
            // The text built below shows the invite's request id in the position of the caller.
            callerUserId = invitedEvent.getRequestId();
            Intent callIntent = buildCallIntent(invitedEvent);
            PendingIntent contentIntent = null;
            // When buildCallIntent returns null, the notification is still posted, but it has no
            // content intent and no full-screen intent.
            if (callIntent == null) {
                contentIntent = null;
            } else if (Build.VERSION.SDK_INT >= 23) {
                // FLAG_UPDATE_CURRENT replaces the extras of a pending intent that already exists
                // with the same request code, so tapping opens the newest invite. FLAG_IMMUTABLE
                // is only passed where API 23 provides it.
                contentIntent = PendingIntent.getActivity(application, NOTIFICATION_ID, callIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                contentIntent = PendingIntent.getActivity(application, NOTIFICATION_ID, callIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            String title = application.getString(R.string.you_has_call);
            // For a request id "r1", the content is "r1:" followed by the net_call string.
            String content = callerUserId + ":" + application.getString(R.string.net_call);
            String ticker = callerUserId + " " + title;
            int icon = R.mipmap.icon_logo;
            if (Build.VERSION.SDK_INT >= 26) {
                // The same channel id is repeated in the builder below. Calling
                // createNotificationChannel again for an existing id does not change its
                // importance, so HIGH only applies when the channel is first created.
                String channelId = "incoming_call_notification_channel_id_02";
                CharSequence name = "incall_call_channel";
                String description = "Channel description";
                NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(description);

                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }
            // Create the notification
            NotificationCompat.Builder builder = new NotificationCompat.Builder(application, "incoming_call_notification_channel_id_02")
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setTicker(ticker)
                    .setSmallIcon(icon)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCategory("call")
                    .setFullScreenIntent(contentIntent, true)
                    .setAutoCancel(true);

            // Handle notification cancellation
            InviteTalkInfo inviteTalkInfo = JsonUtil.fromJson(invitedEvent.getCustomInfo(), InviteTalkInfo.class);
            // The delete intent exists only when the custom info parses. It broadcasts the same
            // invite identifiers that the call intent carries, so the receiver can act on the
            // dismissed invite. FLAG_ONE_SHOT lets it fire once.
            PendingIntent cancelPendingIntent = null;
            if (inviteTalkInfo != null) {
                Intent cancelIntent = new Intent(application, CallNotifitionBroadcastReceiver.class);
                cancelIntent.setAction("notification_cancelled");
                cancelIntent.putExtra("invent_requestId", invitedEvent.getRequestId());
                cancelIntent.putExtra("invent_channelId", invitedEvent.getChannelBaseInfo().getChannelId());
                cancelIntent.putExtra("invent_fromAccountId", invitedEvent.getFromAccountId());
                cancelIntent.putExtra("invent_from_raccid", inviteTalkInfo.rAccId);

                if (Build.VERSION.SDK_INT >= 23) {
                    cancelPendingIntent = PendingIntent.getBroadcast(application, 0, cancelIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    cancelPendingIntent = PendingIntent.getBroadcast(application, 0, cancelIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                }
            }

            builder.setDeleteIntent(cancelPendingIntent);

            // Create the custom RemoteViews layout
            RemoteViews notificationLayout = new RemoteViews(application.getPackageName(), R.layout.layout_call);

            // Apply the custom layout to the notification
            builder.setContent(notificationLayout);
            // One RemoteViews serves as both the collapsed and the expanded view, replacing the
            // standard title and text layout.
            builder.setCustomBigContentView(notificationLayout);

            // Unlike channel creation, the notify call below has no null check on
            // notificationManager.
            notification = builder.build(); // Use the builder to construct the notification
            // Show the notification
            notificationManager.notify(NOTIFICATION_ID, notification);
            // Bring the app to the foreground
            bringAppToForeground();

            // The activity is also started directly, because Android 10+ may block activity starts
            // from the background; the full-screen intent covers that case.
            if (callIntent != null) {
                application.startActivity(callIntent);
            }
        } else {
            Intent callIntent = buildCallIntent(invitedEvent);
            if (callIntent != null) {
                application.startActivity(callIntent);
            }
        }

    }


    /**
     * Moves the first running task whose base activity belongs to this package to the front, with
     * MOVE_TASK_WITH_HOME, and does nothing if the app is already in the foreground or no such
     * task is listed.
     */
    private void bringAppToForeground() {
        if (AppForegroundWatcherCompat.isBackground()) {
            ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
                if (tasks != null && !tasks.isEmpty()) {
                    for (ActivityManager.RunningTaskInfo taskInfo : tasks) {
                        if (taskInfo.baseActivity != null && TextUtils.equals(application.getPackageName(), taskInfo.baseActivity.getPackageName())) {
                            activityManager.moveTaskToFront(taskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAckReceived(InviteAckEvent inviteAckEvent) {

    }

    @Override
    public void onInviteCanceled(CanceledInviteEvent canceledInviteEvent) {
        cancelNotification();
    }

    @Override
    public void onInviteSent() {

    }

    @Override
    public void onAckAccepted(InviteAckEvent inviteAckEvent) {

    }

    @Override
    public void onMediaChanged(int type, int status) {

    }

    @Override
    public void onNetworkChanged(int type, int status) {

    }

    @Override
    public void onCallStarted() {

    }

    @Override
    public void onPrepareInvite(InviteParamBuilder builder) {

    }

    @Override
    public void onFailed(int code) {
    }

    /**
     * Does nothing until a notification has been built. After that it cancels by the fixed ID,
     * whether or not a notification is still visible.
     */
    public void cancelNotification() {
        if (notification != null){
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    @Override
    public void onTimeout() {
        cancelNotification();
    }

    /**
     * JVM class initialization creates the single instance on first access to
     * SingletonHolder.instance.
     */
    public static final class SingletonHolder {
        public static final CallNotificationManager instance = new CallNotificationManager();
    }

    /**
     * Parses the invite's custom-info JSON into InviteTalkInfo and returns null if parsing fails
     * or the channel type is neither VIDEO nor AUDIO. NEW_TASK is needed because the intent is
     * started from the Application context, and CLEAR_TASK clears the target task's existing
     * activities.
     */
    public Intent buildCallIntent(InvitedEvent invitedEvent) {
        InviteTalkInfo inviteTalkInfo = JsonUtil.fromJson(invitedEvent.getCustomInfo(), InviteTalkInfo.class);
        if (inviteTalkInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("rtc_channel_name", inviteTalkInfo.channelName);
            intent.putExtra("key-calling-peer-userid", inviteTalkInfo.callerUserId);
            intent.putExtra("key-calling-role", 1);
            intent.putExtra("my_call_custom_info", inviteTalkInfo.myCallCustomInfo);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("invent_requestId", invitedEvent.getRequestId());
            intent.putExtra("invent_channelId", invitedEvent.getChannelBaseInfo().getChannelId());
            intent.putExtra("invent_fromAccountId", invitedEvent.getFromAccountId());
            intent.putExtra("invent_from_raccid", inviteTalkInfo.rAccId);
            if (invitedEvent.getChannelBaseInfo().getType() == ChannelType.VIDEO) {
                intent.setClass(application, RtcVideoCallActivity.class);
            } else if (invitedEvent.getChannelBaseInfo().getType() == ChannelType.AUDIO) {
                intent.setClass(application, RtcAudioCallActivity.class);
            } else {
                return null;
            }
            return intent;
        } else {
            return null;
        }
    }

    /**
     * Adds without a duplicate check, and nothing here removes an entry.
     */
    public void addExcludedActivity(Class<?> excludedActivityClass) {
        excludedActivities.add(excludedActivityClass);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // This is the only lifecycle callback with a body; it records the activity that onInvited
        // tests.
        foregroundActivity = activity;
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
