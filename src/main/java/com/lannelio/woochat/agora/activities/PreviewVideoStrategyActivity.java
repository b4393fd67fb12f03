/*
 * Incoming preview-call screen, together with its static launch path. startVideoPreview looks up
 * the caller's user, and UserQueryCallback then chooses between a cached file and a download.
 * startPreviewCall puts the user, video path and duration into the intent, then either reports
 * busy or starts the call screen with a ring timeout. The activity plays the preview muted, rings,
 * loops an animation on the accept button and fills in the user's details. It closes on hang-up
 * events. The shared ChattingState.isOnVideoPosition flag is true while this screen exists, and it
 * is what makes startPreviewCall report busy.
 */
package com.lannelio.woochat.agora.activities;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.netease.nimlib.app.AppForegroundWatcherCompat;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;
import com.lannelio.woochat.custom.CallNotificationHelper;
import com.lannelio.woochat.custom.PreviewCallHandler;
import com.lannelio.woochat.custom.PreviewLaunchedTask;
import com.lannelio.woochat.custom.PreviewBusyTask;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.LevelData;
import com.lannelio.woodata.event.HangUpNertcEvent;
import com.lannelio.woodata.event.HangupEvent;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.activity.WooActivity;
import com.lannelio.wooui.views.videoplayer.WooVideoStrategyPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.chat.data.UserCache;
import app.chat.res.AnimatorRes;
import com.lannelio.blisslive.R;
import app.chat.res.DrawableRes;
import app.click.ClickDispatcher;
import app.log.AppContext;
import app.log.Logger;
import app.tasks.TextFormatter;
import image.ImageLoader;
import state.ChattingState;
import y9.EventLogger;
import viewmodel.VideoPlayViewModel;
import databinding.ActivityPreviewVideoStrategy;

import call.signalling.CallNotificationManager;

import app.login.dialog.IndexedClickListener;

import util.ViewFinder;

import java.util.ArrayList;
import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;

public class PreviewVideoStrategyActivity extends WooActivity<VideoPlayViewModel, ActivityPreviewVideoStrategy> {

    /**
     * Read from the "intent_key_user" extra and may be null. setUserInfo then leaves the views
     * untouched.
     */
    public UserBean user;

    /**
     * Overwritten in onCreate by the "intent_key_video_url" extra, which may be null when the
     * extra is absent.
     */
    public String videoUrl = "";

    /**
     * Message read from the "strategy_msg" extra.
     */
    public IMMessage strategyMessage;

    /**
     * Compared case-insensitively with HangUpNertcEvent.chatId. While it is null, such events
     * never close the screen.
     */
    public String channelId;

    /**
     * Inflated once, on the first playRingAnimation call, and restarted after each run to form a
     * loop.
     */
    public AnimatorSet ringAnimator;
    /**
     * Set in onDestroy so the animation end callback stops restarting the ring animation.
     */
    public boolean destroyed;
    /**
     * Bound to the main looper. Every callback or message still pending on it is removed in
     * onDestroy.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * When true, onHangUpNertcEvent ignores all events. onCreate resets it to false.
     */
    public boolean ignoreHangUp = false;

    /**
     * Read by IncomingMessageObserver when it launches a cached preview; no mode is set.
     */
    public static int launchMode;
    /** Set once the answer of this strategy message is reported (IndexedClickListener case 21). */
    public boolean finished;

    /**
     * startPreviewCall casts this to PreviewCallHandler. Passing any other implementation makes
     * that cast throw ClassCastException.
     */
    public interface PreviewCallback {
    }

    /**
     * A single-element id list is enough, because UserQueryCallback only reads the first user
     * returned. Everything after the lookup continues asynchronously in that callback.
     */
    public static void startVideoPreview(String currentUserId, String videoRawUrl, String fileName, int duration, Intent intent, PreviewCallback callback) {
        ArrayList<String> idList = new ArrayList<>();
        idList.add(currentUserId);
        Logger.error("PreviewVideoMsg", "startMeNoFile=1");
        UserCache.InstanceHolder.instance.requestUsers(new Object(), idList, new UserQueryCallback(duration, intent, callback, fileName, videoRawUrl));

    }

    /**
     * The extras are written with the same keys onCreate reads: "intent_key_user",
     * "intent_key_video_url" and "intent_key_video_duration". videoPath is either a local file
     * path or the remote URL.
     */
    public static void startPreviewCall(UserBean user, Intent intent, String videoPath, int callDuration, PreviewCallback previewCallback) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_key_user", user);
        intent.putExtras(bundle);
        intent.putExtra("intent_key_video_url", videoPath);
        intent.putExtra("intent_key_video_duration", callDuration);
        // The handler carries the receiver id, context, call intent, notification text and video
        // that the rest of this method uses.
        PreviewCallHandler callHandler = (PreviewCallHandler) previewCallback;
        UserBean loginUser = KeyValueData.getInstance().getLoginUser();
        // Nothing is launched unless the handler's receiver is the logged-in user. A missing login
        // user also ends the method here.
        if (loginUser != null && TextUtils.equals(callHandler.receiverImId, loginUser.imId)) {
            if (ChattingState.Holder.INSTANCE.isOnVideoPosition) {
                // When a video screen is already showing, the new call is not launched.
                // PreviewBusyTask runs after 1000 ms instead.
                new Timer().schedule(new PreviewBusyTask(callHandler), 1000L);
            } else {
                // from the background the call screen is also announced by a notification
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppForegroundWatcherCompat.isBackground()) {
                    CallNotificationManager callNotificationManager = CallNotificationManager.SingletonHolder.instance;
                    // The notification (id 1025) is posted only when no floating call window is
                    // showing and a NotificationManager is available. The call intent is started
                    // in both cases.
                    if (!callNotificationManager.floatingShowing) {
                        Notification notification = CallNotificationHelper.buildNotification(callHandler.context, callHandler.callIntent, callHandler.title, callHandler.content, callHandler.callId);
                        NotificationManager notificationManager = callNotificationManager.notificationManager;
                        if (notificationManager != null) {
                            notificationManager.notify(1025, notification);
                        }
                    }
                    callHandler.context.startActivity(callHandler.callIntent);
                } else {
                    callHandler.context.startActivity(callHandler.callIntent);
                }
                // PreviewLaunchedTask runs 2000 ms after the call screen is started, in the
                // foreground or background case alike.
                new Timer().schedule(new PreviewLaunchedTask(callHandler), 2000L);
                int duration = callHandler.video.getDuration();
                // The timeout is twice the video duration, or 30 when the duration is zero or
                // negative. For example, a duration of 12 gives 24, and a duration of 0 gives 30.
                CallNotificationHelper.scheduleTimeout(duration <= 0 ? 30 : duration * 2, callHandler.callId);
            }
        }
    }


    @Override
    public final boolean shouldInitStatusBar() {
        return false;
    }

    @Override
    public final void finish() {
        // Every close path goes through finish, including the back dialog and both hang-up events,
        // so stopping the ring here silences it before the screen closes.
        AVChatSoundPlayer.instance().stop();
        super.finish();
    }

    @Override
    public final void onBackPressed() {

        // Back does not close the screen directly. The user must confirm the hang-up, and cancel
        // leaves the call ringing.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(AppContext.getString(R.string.tips));
        dialog.setMessage(AppContext.getString(R.string.sure_hung_up));
        dialog.setPositiveButton(AppContext.getString(R.string.str_ok), new ActivityFinishListener(this, 0));
        dialog.setNegativeButton(AppContext.getString(R.string.str_cancel), new NoOpClickListener(0));
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags show the screen above the lock screen, turn the display on and dismiss the
        // keyguard, so an incoming call is visible on a locked device.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // 适配刘海屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            // SHORT_EDGES lets the full-screen video extend into the cutout area along the short
            // edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            this.getWindow().setAttributes(lp);
        }
        // The call screen is now visible, so any call notification posted by startPreviewCall is
        // removed.
        CallNotificationManager.SingletonHolder.instance.cancelNotification();

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Views are bound by hand. id always holds the last ID looked up, so when any lookup
        // returns null the nested checks fall through to the throw with that ID. ivPhoneVerify,
        // llAccept, llInfo and tvCallComment are not kept in the binding, but they are still
        // checked, so a layout without them also throws.
        View rootView = getLayoutInflater().inflate(R.layout.activity_preview_video_strategy, null, false);
        int id = R.id.iv_accept;
        ImageView ivAccept = (ImageView) ViewFinder.findChildViewById(id, rootView);
        if (ivAccept != null) {
            id = R.id.iv_level;
            ImageView ivLevel = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivLevel != null) {
                id = R.id.iv_phoneVerify;
                ImageView ivPhoneVerify = (ImageView) ViewFinder.findChildViewById(id, rootView);
                if (ivPhoneVerify != null) {
                    id = R.id.iv_reject;
                    ImageView ivReject = (ImageView) ViewFinder.findChildViewById(id, rootView);
                    if (ivReject != null) {
                        id = R.id.ll_accept;
                        LinearLayout llAccept = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
                        if (llAccept != null) {
                            id = R.id.ll_humanVerify;
                            RelativeLayout llHumanVerify = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
                            if (llHumanVerify != null) {
                                id = R.id.ll_info;
                                LinearLayout llInfo = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
                                if (llInfo != null) {
                                    id = R.id.player;
                                    WooVideoStrategyPlayer player = (WooVideoStrategyPlayer) ViewFinder.findChildViewById(id, rootView);
                                    if (player != null) {
                                        id = R.id.tv_call_comment;
                                        TextView tvCallComment = (TextView) ViewFinder.findChildViewById(id, rootView);
                                        if (tvCallComment != null) {
                                            id = R.id.tv_call_user;
                                            TextView tvCallUser = (TextView) ViewFinder.findChildViewById(id, rootView);
                                            if (tvCallUser != null) {
                                                id = R.id.tv_country;
                                                TextView tvCountry = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                if (tvCountry != null) {
                                                    id = R.id.tv_distance;
                                                    TextView tvDistance = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                    if (tvDistance != null) {
                                                        id = R.id.tv_gender;
                                                        TextView tvGender = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                        if (tvGender != null) {
                                                            id = R.id.tv_height;
                                                            TextView tvHeight = (TextView) ViewFinder.findChildViewById(id, rootView);
                                                            if (tvHeight != null) {
                                                                // The binding requires the layout root to be a
                                                                // RelativeLayout.
                                                                RelativeLayout llRoot = (RelativeLayout) rootView;
                                                                this.viewBinding = new ActivityPreviewVideoStrategy(llRoot, ivAccept,
                                                                        ivLevel,
                                                                        ivReject,
                                                                        llHumanVerify,
                                                                        player,
                                                                        tvCallUser,
                                                                        tvCountry, tvDistance, tvGender, tvHeight
                                                                );
                                                                setContentView(llRoot);
                                                                this.ignoreHangUp = false;
                                                                this.user = (UserBean) getIntent().getSerializableExtra("intent_key_user");
                                                                this.videoUrl = getIntent().getStringExtra("intent_key_video_url");
                                                                this.channelId = getIntent().getStringExtra("invent_channelId");
                                                                this.strategyMessage = (IMMessage) getIntent().getSerializableExtra("strategy_msg");
                                                                // From here until onDestroy, startPreviewCall routes
                                                                // new preview calls to the busy task.
                                                                ChattingState.Holder.INSTANCE.isOnVideoPosition = true;
                                                                // The preview is silent and plays once. The only
                                                                // audio is the ring started below.
                                                                this.viewBinding.player.setMute(true);
                                                                this.viewBinding.player.setLooping(false);
                                                                // Accept uses case 21 of IndexedClickListener, and
                                                                // reject uses case 26 of ClickDispatcher, each given
                                                                // this activity.
                                                                this.viewBinding.ivAccept.setOnClickListener(new IndexedClickListener(this, 21));
                                                                this.viewBinding.ivReject.setOnClickListener(new ClickDispatcher(this, 26));
                                                                this.viewBinding.player.setGSYStateUiListener(new PreviewStrategyCallback(this));
                                                                this.viewBinding.player.setVideoUrl(this.videoUrl, "");
                                                                this.viewBinding.player.startPlayLogic();
                                                                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
                                                                setUserInfo(user);
                                                                // Registered only after the views and fields are
                                                                // ready, so hang-up handlers can call finish safely.
                                                                // The matching unregister is in onDestroy.
                                                                EventBus.getDefault().register(this);
                                                                playRingAnimation();
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views is missing. The message names the ID that
        // failed.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null user leaves every info view in its layout state.
     */
    private void setUserInfo(UserBean currentUser) {
        if (currentUser == null) {
            return;
        }
        viewBinding.tvCallUser.setText(currentUser.nickname);
        if (currentUser.humanVerify) {
            viewBinding.llHumanVerify.setVisibility(View.VISIBLE);
        } else {
            viewBinding.llHumanVerify.setVisibility(View.GONE);
        }
        // City takes priority over country. With an empty city and a set country, the country is
        // shown. With both empty, the view is hidden.
        if (!TextUtils.isEmpty(currentUser.city)) {
            viewBinding.tvCountry.setVisibility(View.VISIBLE);
            viewBinding.tvCountry.setText(currentUser.city);
        } else if (!TextUtils.isEmpty(currentUser.country)) {
            viewBinding.tvCountry.setVisibility(View.VISIBLE);
            viewBinding.tvCountry.setText(currentUser.country);
        } else {
            viewBinding.tvCountry.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(currentUser.distance)) {
            viewBinding.tvDistance.setVisibility(View.VISIBLE);
            // The distance string is shown as is, followed by the localized km suffix.
            viewBinding.tvDistance.setText(currentUser.distance + (this.getString(R.string.km)));
        } else {
            viewBinding.tvDistance.setVisibility(View.GONE);
        }
        if (currentUser.height > 0) {
            viewBinding.tvHeight.setVisibility(View.VISIBLE);
            // Only positive heights are shown, for example 170 as "170 cm". Zero or negative hides
            // the view.
            TextFormatter.setText(new StringBuilder(), currentUser.height, " cm", viewBinding.tvHeight);
        } else {
            viewBinding.tvHeight.setVisibility(View.GONE);
        }
        Drawable womenDrawable = getResources().getDrawable(DrawableRes.icon_video_woman);
        // setCompoundDrawablesRelative uses the drawables' existing bounds, so each one is sized
        // to its minimum dimensions first.
        womenDrawable.setBounds(0, 0, womenDrawable.getMinimumWidth(), womenDrawable.getMinimumHeight());
        Drawable manDrawable = getResources().getDrawable(DrawableRes.icon_video_man);
        manDrawable.setBounds(0, 0, manDrawable.getMinimumWidth(), manDrawable.getMinimumHeight());
        viewBinding.tvGender.setText(String.valueOf(currentUser.age));
        // Only a gender of "2" gets the woman icon. Any other value, including null, gets the man
        // icon, and the age text sits beside it.
        viewBinding.tvGender.setCompoundDrawablesRelative(!"2".equals(currentUser.gender) ? manDrawable : womenDrawable, null, null, null);

        LevelData levelData = currentUser.levelData;
        // The level icon shows only when level data exists and its level is above zero. Otherwise
        // it is hidden.
        if (levelData != null && levelData.level > 0) {
            viewBinding.ivLevel.setVisibility(View.VISIBLE);
            String levelIconUrl = currentUser.levelData.smallIcon;
            int levelSmallIconPlaceHolder = DrawableRes.level_small_icon_place_holder;
            ImageLoader.load(this, levelIconUrl, viewBinding.ivLevel, levelSmallIconPlaceHolder, levelSmallIconPlaceHolder);
        } else {
            viewBinding.ivLevel.setVisibility(View.GONE);
        }
    }


    /**
     * Each call starts the set again. The end listener calls this method, so the animation repeats
     * until destroyed is set or its listeners are removed.
     */
    public final void playRingAnimation() {
        if (ringAnimator == null) {
            ringAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, AnimatorRes.animator_chat_phone);
            ringAnimator.setTarget(viewBinding.ivAccept);
            ringAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!destroyed) {
                        playRingAnimation();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        ringAnimator.start();
    }

    @Override
    public final void onDestroy() {
        // Android's cancel delivers onAnimationEnd, so destroyed is set and the listeners are
        // removed before cancelling. This stops the end callback from starting the loop again.
        destroyed = true;
        if (ringAnimator != null) {
            ringAnimator.removeAllListeners();
            ringAnimator.cancel();
        }
        CallNotificationManager.SingletonHolder.instance.cancelNotification();
        // Cleared so startPreviewCall launches new call screens again instead of reporting busy.
        ChattingState.Holder.INSTANCE.isOnVideoPosition = false;
        AVChatSoundPlayer.instance().stop();
        EventLogger.release(toString());
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        // Must balance the register in onCreate, or EventBus would keep delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpNertcEvent(HangUpNertcEvent event) {
        if (ignoreHangUp) {
            return;
        }
        // Only a hang-up for this screen's own channel closes it. A null channelId never matches.
        if (channelId != null && channelId.equalsIgnoreCase(event.chatId)) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpEvent(HangupEvent hangupEvent) {
        // Any HangupEvent closes the screen, whatever its channel.
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
