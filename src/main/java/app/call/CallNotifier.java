/*
 * Tracks whether the app has any started activity and which activity was last resumed, and builds
 * notifications for incoming messages. As an ActivityLifecycleCallbacks it counts starts and stops
 * to set inBackground and records currentActivity on each resume. IncomingMessageObserver, which
 * the constructor creates with this object as its notifier, reads those fields to choose its alert
 * path. showNotification combines the tap intent from createIntent, a channel, a layout chosen by
 * theme contrast and a Glide avatar load. The application field must be assigned before either
 * method runs, since neither checks it.
 */
package app.call;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.lannelio.blisslive.R;
import app.chat.res.DrawableRes;
import app.chat.data.AppLogger;

import java.io.File;
import java.util.ArrayList;

public final class CallNotifier implements Application.ActivityLifecycleCallbacks {
    /**
     * Activity classes during which incoming messages do not ring or vibrate; an entry equal to
     * P2PMessageActivity never suppresses anything, as the loop in IncomingMessageObserver shows.
     */
    public ArrayList<Class> ignoredActivities = new ArrayList<>();
    public Activity currentActivity;
    public Application application;
    public NotificationManager notificationManager;
    public Class<?> callActivityClass;
    /**
     * Number of started but not yet stopped activities; inBackground starts true with this at 0
     * and flips only on the 0-to-1 and 1-to-0 transitions.
     */
    public int activityCount;
    public boolean inBackground;
    public Handler mainHandler;
    /**
     * Milliseconds compared against a 15 000 ms gap before checkVip runs; starting at 0 means the
     * first check passes.
     */
    public long lastNotifyTime;
    public final IncomingMessageObserver messageObserver;
    /**
     * Static request code used for the PendingIntent built in showNotification.
     */
    public static int notificationId = 11023;

    public CallNotifier() {
        this.activityCount = 0;
        this.inBackground = true;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.messageObserver = new IncomingMessageObserver(this);
        this.lastNotifyTime = 0;
    }

    public final void addIgnoredActivity(Class cls) {
        this.ignoredActivities.add(cls);
    }

    /**
     * Builds a notification for iMMessage. The tap action is createIntent wrapped in an activity
     * PendingIntent, with a different flag value from API 23 on. Nothing is posted in this method:
     * the builder and the custom views go to NotificationImageTarget, which Glide calls with the
     * loaded avatar bitmap.
     */
    public static void showNotification(CallNotifier notifier, IMMessage iMMessage, String title, String content, File file) {
        int layoutId;
        Intent intent = notifier.createIntent(iMMessage);
        int sdkInt = Build.VERSION.SDK_INT;
        PendingIntent pendingIntent;
        if (sdkInt >= 23) {
            pendingIntent = PendingIntent.getActivity(notifier.application, notificationId, intent, 201326592);
        } else {
            pendingIntent = PendingIntent.getActivity(notifier.application, notificationId, intent, 134217728);
        }
        int iconLogo = DrawableRes.icon_logo;
        // Channels exist only from API 26, so the channel is registered there on every call,
        // before the builder refers to its id, and skipped when notificationManager is null.
        if (sdkInt >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel("BlissPro_Call_Channel", "BlissPro_Msg_Channel", 4);
            notificationChannel.setDescription("BlissPro");
            notificationChannel.enableLights(true);
            NotificationManager manager = notifier.notificationManager;
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
        }
        // This channel id must match the one registered above for the notification to use that
        // channel on API 26 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notifier.application, "BlissPro_Call_Channel");
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        builder.setTicker(title);
        builder.setSmallIcon(iconLogo);
        builder.setPriority(2);
        builder.setCategory("msg");
        builder.setAutoCancel(true);
        // Pick the layout that contrasts with the theme background
        int backgroundColor = notifier.application.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorBackground}).getColor(0, -16777216) | 0xff000000;
        // Color.red, green and blue of -16777216 are all 0, so these are the negated theme
        // channels and the square root below is the theme color's distance from black. A white
        // background gives sqrt(3 × 255²) ≈ 441.7, picking the black layout; a gray of 48 per
        // channel gives ≈ 83.1, below 180, picking the white layout.
        int red = Color.red(-16777216) - Color.red(backgroundColor);
        int green = Color.green(-16777216) - Color.green(backgroundColor);
        int blue = Color.blue(-16777216) - Color.blue(backgroundColor);
        if (Math.sqrt((double) ((blue * blue) + ((green * green) + (red * red)))) < 180.0d) {
            layoutId = R.layout.notification_white_layout;
        } else {
            layoutId = R.layout.notification_black_layout;
        }
        RemoteViews views = new RemoteViews(notifier.application.getPackageName(), layoutId);
        views.setTextViewText(R.id.tv_nickname, title);
        views.setTextViewText(R.id.tv_content, content);
        // The avatar file is center-cropped, then circle-cropped, at 80 × 80 pixels.
        RequestBuilder<Bitmap> request = (RequestBuilder) Glide.with(notifier.application).asBitmap().load(file)
                .apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop())).override(80, 80);
        request.into(new NotificationImageTarget(notifier, views, builder));
    }

    /**
     * Targets callActivityClass and carries the message as a one-element list under the
     * notify-content extra key.
     */
    public final Intent createIntent(IMMessage iMMessage) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(iMMessage);
        Intent intent = new Intent();
        intent.setClass(this.application, this.callActivityClass);
        intent.setFlags(805306368);
        intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", arrayList);
        return intent;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Drops AppLogger callbacks registered under this notifier's toString(), the same key
        // IncomingMessageObserver passes to checkVip, whenever any activity is destroyed.
        AppLogger.InstanceHolder.instance.clearCallbacks(toString());
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Only the 0-to-1 transition marks foreground; e.g. A starts (1), B starts (2), A stops
        // (1), then B stops (0) and inBackground is set back to true.
        int count = this.activityCount + 1;
        this.activityCount = count;
        if (count == 1) {
            this.inBackground = false;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        this.activityCount--;
        if (this.activityCount == 0) {
            this.inBackground = true;
        }
    }

    /**
     * Holds the single instance, created when the holder class is first used;
     * IncomingMessageObserver reads this instance as well as its own notifier reference.
     */
    public static final class InstanceHolder {
        public static CallNotifier instance = new CallNotifier();
    }
}
