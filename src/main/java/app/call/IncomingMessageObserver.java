/*
 * Reacts to batches of incoming chat messages. For each message it may launch a call: a
 * CustomNERTCMsgAttachment starts an audio or video call, and a CustomPreviewNERTCMsgAttachment
 * starts a preview video from a cached file, from a download already running, or from a new
 * download. Launching is skipped when no foreground activity is registered, or when the app is in
 * front and that activity is on the excluded list. Separately, the first message in the batch
 * whose attachment is not a CustomNERTCMsgAttachment triggers an alert step: a sender lookup in
 * the background, or a possible ring and vibration plus a VIP check gated on 15 seconds in the
 * foreground.
 */
package app.call;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.agora.activities.PreviewUserCallback;
import com.lannelio.woochat.agora.activities.PreviewVideoStrategyActivity;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woochat.chat.atcholder.CustomPreviewNERTCMsgAttachment;
import com.lannelio.woochat.custom.CallLauncher;
import com.lannelio.woochat.custom.PreviewCallHandler;
import com.lannelio.woochat.custom.CallTimerTask;
import call.signalling.CallNotificationManager;
import com.lannelio.woochat.custom.VideoCacheCallback;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.blisslive.ui.main.MainPushHandler;

import app.log.Logger;
import state.AppStateHolder;
import state.ChattingState;
import app.chat.data.AppLogger;
import app.chat.data.StorageDirs;
import app.chat.data.UserCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;

public final class IncomingMessageObserver implements Observer<List<IMMessage>> {

    /**
     * The CallNotifier that created this observer; it supplies application, inBackground,
     * currentActivity and ignoredActivities.
     */
    public final CallNotifier notifier;

    public IncomingMessageObserver(CallNotifier notifier) {
        this.notifier = notifier;
    }

    /**
     * Returns true only if file's canonical path lies strictly below dir's. Canonical paths
     * resolve .. and symbolic links, and the added separator stops sibling prefixes from matching:
     * with dir /data/video, the file /data/video2/x does not start with /data/video/, so the
     * result is false. Any IOException also yields false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onEvent(List<IMMessage> list) {
        // A null list is ignored. i counts only messages whose attachment is not a
        // CustomNERTCMsgAttachment, so the alert step runs at most once per batch, for the first
        // such message.
        if (list != null) {
            int i = 0;
            for (IMMessage message : list) {
                // Breaking out of handled skips call launching, but the alert step after this
                // block still runs for the message.
                handled:
                {
                    if (message != null) {
                        Application application = this.notifier.application;
                        CallNotificationManager registry = CallNotificationManager.SingletonHolder.instance;
                        // With no registered foreground activity nothing is launched.
                        if (registry.foregroundActivity != null) {
                            checkRegistered:
                            {
                                // In the foreground a registered call screen suppresses the call launch
                                if (!CallNotifier.InstanceHolder.instance.inBackground) {
                                    // break handled is reached only when an excluded class equals
                                    // the foreground activity's class; running out of entries
                                    // breaks checkRegistered and goes on to launch.
                                    Iterator iterator = registry.excludedActivities.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            break checkRegistered;
                                        }
                                    } while ((Class) iterator.next() != registry.foregroundActivity.getClass());
                                    break handled;
                                }
                            }
                            MsgAttachment attachment = message.getAttachment();
                            if (attachment != null) {
                                if (attachment instanceof CustomNERTCMsgAttachment) {
                                    CustomNERTCMsgAttachment customNERTCMsgAttachment = (CustomNERTCMsgAttachment) attachment;
                                    // callType 1 launches an audio channel and any other value
                                    // launches video. The channel name is the current time plus a
                                    // random 0 to 999 offset, as a string, e.g. 1000000 + 437
                                    // gives "1000437".
                                    if (customNERTCMsgAttachment.getCallType() == 1) {
                                        CallLauncher.launch(application, message, message.getFromAccount(), String.valueOf(ChannelType.AUDIO.getValue()), "" + (System.currentTimeMillis() + new Random().nextInt(1000)), customNERTCMsgAttachment.getDuration());
                                    } else {
                                        CallLauncher.launch(application, message, message.getFromAccount(), String.valueOf(ChannelType.VIDEO.getValue()), "" + (System.currentTimeMillis() + new Random().nextInt(1000)), customNERTCMsgAttachment.getDuration());
                                    }
                                } else if (attachment instanceof CustomPreviewNERTCMsgAttachment) {
                                    String fromAccount = message.getFromAccount();
                                    String valueOf = String.valueOf(ChannelType.VIDEO.getValue());
                                    String str = "" + (System.currentTimeMillis() + new Random().nextInt(1000));
                                    Handler handler = CallLauncher.handler;
                                    Logger.debug("PreviewVideoMsg", "launchPreviewNERTC");
                                    // The cover-video receipt is reported only when the remote
                                    // extension has both strategyId and userId and both values are
                                    // non-null.
                                    Map<String, Object> remoteExtension = message.getRemoteExtension();
                                    if (remoteExtension != null && remoteExtension.containsKey("strategyId")
                                            && remoteExtension.containsKey("userId")) {
                                        Integer strategyId = (Integer) remoteExtension.get("strategyId");
                                        Integer userId = (Integer) remoteExtension.get("userId");
                                        if (strategyId != null && userId != null) {
                                            MainPushHandler pushHandler = AppStateHolder.Holder.INSTANCE.mainPushHandler;
                                            int intValue = strategyId;
                                            long userIdValue = userId.intValue();
                                            pushHandler.getClass();
                                            MainPushHandler.reportEvent(intValue, userIdValue, "receive_cover_video");
                                        }
                                    }
                                    // Retry later while another call is in progress
                                    if (ChattingState.Holder.INSTANCE.calling) {

                                        // The message is handed to a CallTimerTask scheduled once,
                                        // 1000 ms later, on a new Timer.
                                        new Timer().schedule(new CallTimerTask(message), 1000L);
                                    } else {
                                        Intent intent = new Intent();
                                        // Built like the channel name but with custom_call
                                        // appended; the intent carries it together with the
                                        // channel, the sender and the message itself to
                                        // PreviewVideoStrategyActivity.
                                        String requestId = System.currentTimeMillis() + new Random().nextInt(1000)
                                                + "custom_call";
                                        intent.putExtra("invent_requestId", requestId);
                                        intent.putExtra("invent_channelId", str);
                                        intent.putExtra("invent_fromAccountId", fromAccount);
                                        intent.putExtra("strategy", true);
                                        intent.putExtra("strategy_msg", message);
                                        intent.setFlags(805306368);
                                        intent.setClass(application, PreviewVideoStrategyActivity.class);
                                        intent.putExtra("invent_call_received", true);
                                        CustomPreviewNERTCMsgAttachment previewAttachment = (CustomPreviewNERTCMsgAttachment) message.getAttachment();
                                        UserBean loginUser = KeyValueData.getInstance().getLoginUser();
                                        String imId = loginUser != null ? loginUser.imId : "";
                                        File videoDir = new File(StorageDirs.getInstance().videoDir, "");
                                        // The cache file is named by the attachment's video id
                                        // inside videoDir; if that name resolves outside the
                                        // directory, for example through .., no preview is
                                        // started.
                                        File file = new File(StorageDirs.getInstance().videoDir, previewAttachment.getVideoID());
                                        if (!isInsideDir(videoDir, file)) {
                                            break handled;
                                        }
                                        PreviewCallHandler strategyCallback = new PreviewCallHandler(imId,
                                                message, application, intent, requestId, fromAccount, valueOf, str, previewAttachment);
                                        // Three cases follow: a cached file plays after the
                                        // sender's user info is requested, a download already
                                        // running for this id gets a listener added, and otherwise
                                        // startVideoPreview is given the URL and id to fetch.
                                        if (file.exists()) {
                                            // Video already cached
                                            Logger.debug("PreviewVideoMsg", "launchPreviewNERTC-1");
                                            String absolutePath = file.getAbsolutePath();
                                            int duration = previewAttachment.getDuration();
                                            int launchMode = PreviewVideoStrategyActivity.launchMode;
                                            ArrayList accounts = new ArrayList<>();
                                            accounts.add(fromAccount);
                                            UserCache.InstanceHolder.instance.requestUsers(new Object(), accounts,
                                                    new PreviewUserCallback(intent, absolutePath, duration, strategyCallback));
                                        } else if (PreviewVideoManager.InstanceHolder.instance.isDownloading(previewAttachment.getVideoID())) {
                                            // Download already running, wait for it
                                            Logger.debug("PreviewVideoMsg", "launchPreviewNERTC-2");
                                            Object tag = new Object();
                                            PreviewVideoManager.InstanceHolder.instance.addListener(previewAttachment.getVideoID(), tag,
                                                    new VideoCacheCallback(previewAttachment, tag, fromAccount, file,
                                                            intent, strategyCallback));
                                        } else {
                                            Logger.debug("PreviewVideoMsg", "launchPreviewNERTC-3");
                                            PreviewVideoStrategyActivity.startVideoPreview(fromAccount, previewAttachment.getVideoUrl(),
                                                    previewAttachment.getVideoID(), previewAttachment.getDuration(), intent, strategyCallback);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs for each message after the launch block, whether or not a call was
                // launched; a message with a CustomNERTCMsgAttachment neither alerts nor advances
                // i.
                if (!(message.getAttachment() instanceof CustomNERTCMsgAttachment)) {
                    if (i == 0) {
                        CallNotifier callNotifier = this.notifier;
                        // In the background the sender is looked up under the notifier's
                        // toString() tag, and AvatarNotifyCallback receives the result.
                        if (callNotifier.inBackground) {
                            List sessionIds = Arrays.asList(new String[]{message.getSessionId()});
                            UserCache.InstanceHolder.instance.requestUsers(callNotifier.toString(), sessionIds, new AvatarNotifyCallback(callNotifier, message));
                        } else {
                            Activity currentActivity = callNotifier.currentActivity;
                            if (currentActivity != null && !currentActivity.isDestroyed()) {
                                // Ring and vibrate unless the current screen is an ignored one
                                Iterator it = callNotifier.ignoredActivities.iterator();
                                Class cls;
                                do {
                                    if (!it.hasNext()) {
                                        Alerter.getInstance().playRingtone();
                                        Alerter.getInstance().vibrate();
                                        break;
                                    }
                                    cls = (Class) it.next();
                                } while (cls == P2PMessageActivity.class || cls != callNotifier.currentActivity.getClass());
                            }
                            // The VIP check runs even when ringing was skipped or no activity is
                            // current, but only if at least 15 000 ms have passed since
                            // lastNotifyTime; e.g. lastNotifyTime 100 000 and a current time of
                            // 110 000 gives 10 000, so it is skipped.
                            CallNotifier instance = CallNotifier.InstanceHolder.instance;
                            instance.getClass();
                            if (System.currentTimeMillis() - instance.lastNotifyTime >= 15000L) {
                                AppLogger.InstanceHolder.instance.checkVip(callNotifier.toString(), new SessionUserCallback(callNotifier, message));
                            }
                        }
                    }
                    i++;
                }
            }
        }
    }
}
