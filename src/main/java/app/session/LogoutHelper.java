/*
 * Signs the user out in a fixed order. It marks the logger status, clears stored login data,
 * detaches the message and custom-notification observers, and logs out of the messaging service.
 * It then posts a hang-up event, stops the heartbeat scheduler, queues a logout request for the
 * analytics library, and runs KickOutTask after 1500 ms.
 */
package app.session;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.lannelio.woodata.event.HangupEvent;
import com.lannelio.woodata.local.KeyValueData;

import org.greenrobot.eventbus.EventBus;
import app.call.CallNotifier;
import app.call.IncomingMessageObserver;
import app.call.PreviewVideoManager;
import app.chat.data.AppLogger;

import io.branch.referral.Branch;
import io.branch.referral.ServerRequest;
import io.branch.referral.p_2;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class LogoutHelper {

    /**
     * Main-thread handler shared by all logout calls; removeCallbacksAndMessages clears its queue.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void logout(Activity activity) {
        AppLogger.InstanceHolder.instance.status = -1;
        KeyValueData.getInstance().loginOut();

        CallNotifier callNotifier = CallNotifier.InstanceHolder.instance;
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        IncomingMessageObserver messageObserver = callNotifier.messageObserver;
        // Passing false unregisters the observer, so incoming messages stop reaching the call
        // notifier.
        service.observeReceiveMessage(messageObserver, false);

        PreviewVideoManager previewVideoManager = PreviewVideoManager.InstanceHolder.instance;
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(previewVideoManager.commandObserver, false);

        NIMClient.getService(AuthService.class).logout();

        EventBus.getDefault().post(new HangupEvent(true));

        HeartManager heartManager = HeartManager.InstanceHolder.instance;
        ScheduledThreadPoolExecutor scheduler = heartManager.scheduler;
        if (scheduler != null) {
            // shutdownNow stops the queued heartbeats, and the field is nulled so that a later
            // null check sees no scheduler.
            scheduler.shutdownNow();
            heartManager.scheduler = null;
        }

        // Drops every pending callback on this handler, including a KickOutTask from an earlier
        // logout, so only the one posted below runs.
        mainHandler.removeCallbacksAndMessages(null);

        //logout branch
        Branch branch = Branch.j();
        ServerRequest req = new p_2(branch.d);
        // The request is submitted only when both checks on it pass.
        if (!req.g) {
            if (ServerRequest.c(branch.d)) {
                branch.l(req);
            }
        }

        // KickOutTask runs on the main thread 1500 ms later; it finishes the activities and opens
        // the login screen.
        mainHandler.postDelayed(new KickOutTask(activity), 1500);
    }
}
