/*
 * Turns a loaded user list into a system notification. Glide fetches the first user's small icon
 * as a File sized 80 by 80. When it is ready, CallNotifier.showNotification receives the message,
 * that user's nickname, the formatted message text and the file. An empty or null list, or a
 * failed user load, shows nothing.
 */
package app.call;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.custom.ChatMessageFormatter;
import com.lannelio.woodata.entities.UserBean;

import app.chat.data.UserCache;

import java.io.File;
import java.util.List;

public final class AvatarNotifyCallback implements UserCache.UserListCallback {
    public final CallNotifier notifier;
    public final IMMessage message;

    public AvatarNotifyCallback(CallNotifier callNotifier, IMMessage iMMessage) {
        this.notifier = callNotifier;
        this.message = iMMessage;
    }

    @Override
    public final void onUsersLoaded(List<UserBean> list) {
        if (list != null && list.size() > 0) {
            // Load the sender's avatar as a file, then show the notification with it
            RequestBuilder<File> builder = (RequestBuilder) Glide.with(this.notifier.application).asFile()
                    .load(list.get(0).smallIcon).override(80, 80);
            // Only onResourceReady calls showNotification, so an image load that fails or is
            // cleared shows no notification.
            builder.into(new CustomTarget() {
                @Override
                public final void onResourceReady(Object obj, Transition transition) {
                    File file = (File) obj;
                    CallNotifier.showNotification(AvatarNotifyCallback.this.notifier, AvatarNotifyCallback.this.message,
                            ((UserBean) list.get(0)).nickname,
                            ChatMessageFormatter.describeMessage(AvatarNotifyCallback.this.message), file);
                }

                @Override
                public final void onLoadCleared(Drawable drawable) {
                }
            });
        }
    }

    @Override
    public final void onLoadFailed() {
    }
}
