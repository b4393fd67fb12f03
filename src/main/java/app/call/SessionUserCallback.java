/*
 * After a check result, requests the user record for the message's session id and passes it to
 * UserInfoCallback, which goes on to show the in-app toast.
 */
package app.call;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.data.UserCache;
import app.chat.data.AppLogger;

import java.util.Arrays;
import java.util.List;

public final class SessionUserCallback implements AppLogger.VipCheckListener {
    public final CallNotifier notifier;
    public final IMMessage message;

    public SessionUserCallback(CallNotifier callNotifier, IMMessage iMMessage) {
        this.notifier = callNotifier;
        this.message = iMMessage;
    }

    @Override
    public final void onChecked(int i) {
        // Result 1 and a failed check show nothing; any other result starts the request, keyed by
        // the notifier's toString value.
        if (i != 1) {
            CallNotifier callNotifier = this.notifier;
            IMMessage iMMessage = this.message;
            List list = Arrays.asList(new String[]{iMMessage.getSessionId()});
            UserCache.InstanceHolder.instance.requestUsers(callNotifier.toString(), list,
                    new UserInfoCallback(callNotifier, iMMessage));
        }
    }

    @Override
    public final void onCheckFailed() {
    }
}
