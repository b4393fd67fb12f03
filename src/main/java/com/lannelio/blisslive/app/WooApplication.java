/*
 * Sets up process-wide state when the app starts. It stores the Application in the singletons that
 * hold a context and sets the downloader's directories. It wires the call and notification helpers
 * together, creates the Agora RTC engine and registers four activity lifecycle callbacks. It then
 * initializes the NIM IM SDK with its parsers and observers, sets the HTTP client and Branch, and
 * restarts the heartbeat when a login token is kept. Order matters where a step reads what an
 * earlier one set: downloadDirPath copies cacheDirPath, and every NIMClient.getService call
 * follows NIMClient.init.
 */
package com.lannelio.blisslive.app;

import android.app.Application;
import android.util.Log;
import android.app.NotificationManager;
import android.text.TextUtils;

import app.call.AppContextHolder;
import app.call.CallNotifier;
import app.call.PreviewVideoManager;
import app.chat.data.Downloader;
import app.chat.data.StorageDirs;
import app.error.ErrorCodeResolver;
import app.im.NimInitObserver;
import app.log.AppContext;
import app.log.FileLogger;
import app.log.ToastUtil;
import app.http.HostConfig;
import app.net.HttpDispatcher;
import app.session.BranchEventTracker;
import app.session2.ActivityTracker;
import app.session2.TokenErrorHandler;
import av.invite.CallListener;
import call.signalling.CallNotificationManager;
import call.signalling.SwCallHelper;
import data.ActivityRouter;
import device.DeviceIds;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.login.BaseLoginViewModel;
import com.lannelio.blisslive.ui.main.MainPushHandler;
import com.lannelio.blisslive.ui.welcome.WelcomeActivity;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.chat.activitys.WomanLocationActivity;
import com.lannelio.woochat.chat.atcholder.CustomAttachParser;
import com.lannelio.woodata.local.KeyValueData;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import io.agora.rtc.RtcEngine;
import io.branch.referral.Branch;
import com.app.call.rtc.state.FloatWindowManager;
import storage.PreferenceStore;

/**
 * The app's Application: starts and registers what only it can (the parts listed by its users).
 */
public class WooApplication extends Application {
    public static WooApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set first, before any other step runs, and stays valid for the process
        // because the Application object lives as long as the process does.
        instance = this;
        AppContext.InstanceHolder.instance.application = this;
        ToastUtil.InstanceHolder.instance.application = this;
        FileLogger.context = this;
        DeviceIds.appContext = this;
        PreferenceStore.init(this);
        AppContextHolder.InstanceHolder.instance.context = this;
        BranchEventTracker.InstanceHolder.instance.app = this;
        Downloader downloader = Downloader.getInstance();
        downloader.context = this;
        downloader.cacheDirPath = Downloader.getDownloadDir(this).getPath();
        // Downloads and cache share one directory: downloadDirPath is copied from cacheDirPath, so
        // the two must be set in this order. Saved videos go to StorageDirs' video directory
        // instead.
        downloader.downloadDirPath = downloader.cacheDirPath;
        downloader.saveDirPath = StorageDirs.getInstance().videoDir.getPath();
        WomanLocationActivity.placesApiKey = getString(R.string.places_api_key);
        ActivityRouter.Holder.INSTANCE.defaultActivity = WelcomeActivity.class;

        CallNotifier callNotifier = CallNotifier.InstanceHolder.instance;
        callNotifier.application = this;
        // A tapped banner or notification carries the message as the IM SDK's do: WelcomeActivity hands it to
        // MainActivity, which opens the sender's chat.
        callNotifier.callActivityClass = WelcomeActivity.class;
        callNotifier.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        callNotifier.addIgnoredActivity(P2PMessageActivity.class);
        CallNotificationManager callNotificationManager = CallNotificationManager.SingletonHolder.instance;
        callNotificationManager.application = this;
        callNotificationManager.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        SwCallHelper swCallHelper = SwCallHelper.InstanceHolder.INSTANCE;
        swCallHelper.context = this;
        swCallHelper.listener = new CallListener();
        // callNotificationManager is added as a listener of the call helper, and below it is also
        // registered for activity lifecycle events, so one object gets both kinds of event.
        swCallHelper.addListener(callNotificationManager);
        try {
            // If engine creation throws, the error is only logged and rtcEngine is left
            // unassigned, so startup carries on without an RTC engine.
            swCallHelper.rtcEngine = RtcEngine.create(this, getString(R.string.agora_app_id), swCallHelper.rtcHandler);
        } catch (Exception e) {
            Log.e("WooApplication", "RtcEngine.create", e);
        }
        // The tracker is registered first; Android calls lifecycle callbacks in registration
        // order, so it sees each activity event before callNotifier, callNotificationManager and
        // FloatWindowManager.
        ActivityTracker.instance = new ActivityTracker();
        registerActivityLifecycleCallbacks(ActivityTracker.instance);
        registerActivityLifecycleCallbacks(callNotifier);
        registerActivityLifecycleCallbacks(callNotificationManager);
        registerActivityLifecycleCallbacks(FloatWindowManager.Holder.INSTANCE);

        // init must run before any NIMClient.getService call below. The attachment parser and the
        // observers are registered right after it so that they are in place for incoming messages.
        NIMClient.init(this, null, new SDKOptions());
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NIMPushClient.registerMixPushMessageHandler(new MainPushHandler());
        NIMClient.getService(SdkLifecycleObserver.class).observeMainProcessInitCompleteResult(new NimInitObserver(this), true);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(callNotifier.messageObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(PreviewVideoManager.InstanceHolder.instance.commandObserver, true);
        NIMClient.getService(SignallingServiceObserver.class).observeOnlineNotification(swCallHelper.eventObserver, true);
        HttpDispatcher.DispatcherHolder.instance.client = HostConfig.client();
        Branch.getAutoInstance(this);
        // From here on, token errors that ErrorCodeResolver recognizes are handed to this
        // TokenErrorHandler.
        ErrorCodeResolver.InstanceHolder.resolver.tokenErrorListener = new TokenErrorHandler();
        // A kept session gets its heartbeat here; a new login starts it in BaseLoginViewModel.onImLoggedIn.
        if (!TextUtils.isEmpty(KeyValueData.getInstance().getLoginToken())) {
            BaseLoginViewModel.onImLoggedIn();
        }
    }
}
