/*
 * Receives the looked-up sender, fetches the first user's small icon as an 80 by 80 File through
 * Glide, and hands it with the message to ToastNotificationTarget to show the toast.
 */
package app.call;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woodata.entities.UserBean;

import app.chat.data.UserCache;

import java.io.File;
import java.util.List;

public final class UserInfoCallback implements UserCache.UserListCallback {
    public final CallNotifier notifier;
    public final IMMessage message;

    public UserInfoCallback(CallNotifier callNotifier, IMMessage iMMessage) {
        this.notifier = callNotifier;
        this.message = iMMessage;
    }

    @Override
    public final void onUsersLoaded(List<UserBean> list) {
        // A null or empty list, or a failed user load, shows no toast.
        if (list != null && list.size() > 0) {
            CallNotifier callNotifier = this.notifier;
            UserBean bean = list.get(0);
            IMMessage iMMessage = this.message;
            RequestBuilder<File> builder = (RequestBuilder) Glide.with(callNotifier.application).asFile()
                    .load(bean.smallIcon).override(80, 80);
            builder.into(new ToastNotificationTarget(iMMessage, bean));
        }
    }

    @Override
    public final void onLoadFailed() {
    }
}
