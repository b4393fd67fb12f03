/*
 * Glide target that finishes a custom-view notification once the sender's bitmap arrives. It sets
 * the bitmap into the head image, posts the notification, plays the ringtone and vibrates, and
 * stops the sound one second later.
 */
package app.call;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lannelio.blisslive.R;

public final class NotificationImageTarget extends CustomTarget {
    public final NotificationCompat.Builder holder;
    public final CallNotifier manager;
    public final RemoteViews views;

    public NotificationImageTarget(CallNotifier callNotifier, RemoteViews remoteViews, NotificationCompat.Builder builder) {
        this.manager = callNotifier;
        this.views = remoteViews;
        this.holder = builder;
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        // obj is cast to Bitmap, so the load that feeds this target must produce a bitmap.
        this.views.setImageViewBitmap(R.id.iv_head, (Bitmap) obj);
        this.holder.setContent(this.views);
        Notification notification = this.holder.build();
        this.manager.notificationManager.notify(CallNotifier.notificationId, notification);
        // The shared id rises after each post, so each notification gets its own id instead of
        // replacing the previous one.
        CallNotifier.notificationId++;
        Alerter.getInstance().playRingtone();
        Alerter.getInstance().vibrate();
        // StopSoundTask runs on the main looper after 1000 ms and releases the ringtone player.
        new Handler(Looper.getMainLooper()).postDelayed(new StopSoundTask(), 1000L);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
