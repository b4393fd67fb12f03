/*
 * Shows an incoming-call screen for a strategy video, with the caller's profile over a background,
 * a ringtone, a pulsing accept button and a countdown label of at most 15 seconds. launch writes
 * the intent extras and, only when the CallInfo's account matches the logged-in user, either
 * retries later because a call is already on screen, or starts the screen and posts a notification
 * first when the app is in the background on Android 10 or later. onCreate binds the views, reads
 * the extras, sets the shared ChattingState calling flag and registers for EventBus hang-up
 * events, and onDestroy undoes each of these. The surface callback requests camera and storage
 * permissions before passing the work on, and CountdownTask counts remainingSeconds down and
 * closes the screen when it reaches zero.
 */
package com.lannelio.woochat.agora.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.netease.nimlib.app.AppForegroundWatcherCompat;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;
import com.lannelio.woochat.custom.CallInfo;
import com.lannelio.woochat.custom.CallLauncher;
import com.lannelio.woochat.custom.CallNotificationHelper;
import com.lannelio.woochat.custom.ConnectCallTask;
import com.lannelio.woochat.custom.DelayedCallTask;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.event.HangUpNertcEvent;
import com.lannelio.woodata.event.HangupEvent;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.activity.WooActivity;
import com.lannelio.wooui.views.videoplayer.WooVideoStrategyPlayer;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import app.analytics.Analytics;
import app.chat.res.AnimatorRes;
import com.lannelio.blisslive.R;
import app.chat.res.DrawableRes;
import app.log.AppContext;
import app.log.Logger;
import app.tasks.CallbackAdapter;
import app.tasks.MultiCallback;
import app.tasks.TaskRunner;
import call.signalling.CallNotificationManager;
import util.ScreenUtils2;
import permission.PermissionRequest;
import databinding.ActivityVideoStrategyBinding;
import util.ViewFinder;
import callbacks.ErrorHandler;
import state.ChattingState;
import image.ImageLoader;
import viewmodel.VideoPlayViewModel;
import y9.EventLogger;

public class VideoStrategyActivity extends WooActivity<VideoPlayViewModel, ActivityVideoStrategyBinding> {
    public static final int UNSET_VALUE;

    public Camera camera;
    public boolean cameraEnabled = true;
    public boolean callAccepted = false;

    public SurfaceHolder surfaceHolder;
    /**
     * Camera selector: openCamera treats 1 as front and 2 as back, and stores its argument here
     * even when no camera opens.
     */
    public int cameraFacing = 1;

    public String videoUrl = "";

    /**
     * Reset to false in onCreate; onHangUpNertcEvent ignores events while it is true.
     */
    public boolean isHungUp;
    public String channelId;

    public IMMessage strategyMessage;
    /**
     * Points to this instance and serves as the context for the back-press dialog.
     */
    public VideoStrategyActivity activity;
    public UserBean user;
    public Timer timer;
    public CountdownTask countdownTask;
    /**
     * Seconds left on the countdown; onCreate loads it from the duration extra and caps it at 15,
     * and CountdownTask decrements it.
     */
    public int remainingSeconds = 15;
    /**
     * Set first in onDestroy so the accept-button animation stops restarting itself.
     */
    public boolean finishing;
    public AnimatorSet phoneAnimator;
    public boolean isPaused;

    static {
        UNSET_VALUE = 0;
    }

    /**
     * The extras are written to the intent argument, but the activity is started from info.intent,
     * so they reach onCreate only when both are the same Intent object.
     */
    public static void launch(UserBean user, Intent intent, String videoUrl, int duration, CallLaunchInfo callParam) {
        Bundle extras = new Bundle();
        extras.putSerializable("intent_key_user", user);
        intent.putExtras(extras);
        intent.putExtra("intent_key_video_url", videoUrl);
        intent.putExtra("intent_key_video_duration", duration);
        // callParam must be a CallInfo; any other CallLaunchInfo implementation throws
        // ClassCastException here.
        CallInfo info = (CallInfo) callParam;
        UserBean loginUser = KeyValueData.getInstance().getLoginUser();
        // When no user is logged in or the call is for another account, nothing is started, though
        // the extras have already been written.
        if (loginUser != null && TextUtils.equals(info.account, loginUser.imId)) {
            if (ChattingState.Holder.INSTANCE.calling) {
                // another call is on screen, try again later
                new Timer().schedule(new DelayedCallTask(info), 1000L);
            } else {
                // From API 29 the platform may block activity starts from a background app, so a
                // notification built from the same intent, title, content and channel is posted,
                // unless the floating window is already showing.
                if (Build.VERSION.SDK_INT >= 29 && AppForegroundWatcherCompat.isBackground()) {
                    CallNotificationManager notificationHelper = CallNotificationManager.SingletonHolder.instance;
                    if (!notificationHelper.floatingShowing) {
                        Notification notification = CallNotificationHelper.buildNotification(info.context, info.intent,
                                info.title, info.content, info.channelId);
                        NotificationManager notificationManager = notificationHelper.notificationManager;
                        if (notificationManager != null) {
                            // Notifying again with the same id replaces an earlier notification
                            // with that id instead of adding a second one.
                            notificationManager.notify(1025, notification);
                        }
                    }
                    // The direct start is still attempted in the background case, so both branches
                    // start the same intent.
                    info.context.startActivity(info.intent);
                } else {
                    info.context.startActivity(info.intent);
                }
                // ConnectCallTask runs about 2000 ms later on its own Timer thread, after the
                // activity start and the report below.
                new Timer().schedule(new ConnectCallTask(info), 2000L);
                String channelId = info.channelId;
                CallLauncher.reportCallShown(info.message, channelId);
            }
        }
    }

    @Override
    public final boolean shouldInitStatusBar() {
        return false;
    }

    @Override // com.lannelio.wooui.activity.WooActivity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int keyFlags =
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED        // 在锁屏界面上显示界面
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON    // 点亮屏幕
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;    //去掉锁屏界面（仅在无密码的情况下生效）

        getWindow().addFlags(keyFlags);
        // Clears any call notification held by the shared manager, now that the screen itself is
        // visible.
        CallNotificationManager.SingletonHolder.instance.cancelNotification();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The binding is built by hand: each required view is looked up in turn, and the first
        // missing one breaks out of the labelled block.
        View view = getLayoutInflater().inflate(R.layout.activity_video_strategy, null, false);
        ActivityVideoStrategyBinding binding = null;
        int id;
        // After a break, id still holds the missing view's id and binding stays null, so the
        // exception below names that resource.
        missingId:
        {
            id = R.id.iv_accept;
            ImageView ivAccept = (ImageView) ViewFinder.findChildViewById(id, view);
            if (ivAccept == null) break missingId;
            id = R.id.iv_audio_control;
            ImageView ivAudioControl = (ImageView) ViewFinder.findChildViewById(id, view);
            if (ivAudioControl == null) break missingId;
            id = R.id.iv_bg;
            ImageView ivBg = (ImageView) ViewFinder.findChildViewById(id, view);
            if (ivBg == null) break missingId;
            id = R.id.iv_call_user;
            ImageView ivCallUser = (ImageView) ViewFinder.findChildViewById(id, view);
            if (ivCallUser == null) break missingId;
            id = R.id.iv_camera_switch;
            ImageView ivCameraSwitch = (ImageView) ViewFinder.findChildViewById(id, view);
            if (ivCameraSwitch == null) break missingId;
            id = R.id.iv_cancel;
            ImageView ivCancel = (ImageView) ViewFinder.findChildViewById(id, view);
            if (ivCancel == null) break missingId;
            id = R.id.iv_flag;
            ImageView ivFlag = (ImageView) ViewFinder.findChildViewById(id, view);
            if (ivFlag == null) break missingId;
            id = R.id.iv_level;
            ImageView ivLevel = (ImageView) ViewFinder.findChildViewById(id, view);
            if (ivLevel == null) break missingId;
            id = R.id.iv_phoneVerify;
            // Checked only for presence; this view is not passed to the binding constructor.
            if ((ImageView) ViewFinder.findChildViewById(id, view) == null) break missingId;
            id = R.id.iv_reject;
            ImageView ivReject = (ImageView) ViewFinder.findChildViewById(id, view);
            if (ivReject == null) break missingId;
            id = R.id.iv_timer;
            ImageView ivTimer = (ImageView) ViewFinder.findChildViewById(id, view);
            if (ivTimer == null) break missingId;
            id = R.id.iv_vip;
            ImageView ivVip = (ImageView) ViewFinder.findChildViewById(id, view);
            if (ivVip == null) break missingId;
            id = R.id.ll_accept;
            // Like iv_phoneVerify, ll_accept must exist but is not stored in the binding.
            if ((LinearLayout) ViewFinder.findChildViewById(id, view) == null) break missingId;
            id = R.id.ll_humanVerify;
            RelativeLayout llHumanVerify = (RelativeLayout) ViewFinder.findChildViewById(id, view);
            if (llHumanVerify == null) break missingId;
            id = R.id.ll_info;
            LinearLayout llInfo = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (llInfo == null) break missingId;
            id = R.id.ll_timer;
            LinearLayout llTimer = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (llTimer == null) break missingId;
            id = R.id.ll_wait;
            LinearLayout llWait = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (llWait == null) break missingId;
            id = R.id.player;
            WooVideoStrategyPlayer player = (WooVideoStrategyPlayer) ViewFinder.findChildViewById(id, view);
            if (player == null) break missingId;
            id = R.id.rl_control;
            RelativeLayout rlControl = (RelativeLayout) ViewFinder.findChildViewById(id, view);
            if (rlControl == null) break missingId;
            id = R.id.rl_wait;
            RelativeLayout rlWait = (RelativeLayout) ViewFinder.findChildViewById(id, view);
            if (rlWait == null) break missingId;
            id = R.id.surfaceView;
            SurfaceView surfaceView = (SurfaceView) ViewFinder.findChildViewById(id, view);
            if (surfaceView == null) break missingId;
            id = R.id.tv_call_user;
            TextView tvCallUser = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvCallUser == null) break missingId;
            id = R.id.tv_country;
            TextView tvCountry = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvCountry == null) break missingId;
            id = R.id.tv_distance;
            TextView tvDistance = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvDistance == null) break missingId;
            id = R.id.tv_gender;
            TextView tvGender = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvGender == null) break missingId;
            id = R.id.tv_height;
            TextView tvHeight = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvHeight == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvTime == null) break missingId;
            id = R.id.tv_timer;
            TextView tvTimer = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvTimer == null) break missingId;
            id = R.id.tv_wait;
            TextView tvWait = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvWait == null) break missingId;
            id = R.id.tv_wait_time;
            TextView tvWaitTime = (TextView) ViewFinder.findChildViewById(id, view);
            if (tvWaitTime == null) break missingId;
            RelativeLayout root = (RelativeLayout) view;
            binding = new ActivityVideoStrategyBinding(root, ivAccept, ivAudioControl, ivBg,
                    ivCallUser, ivCameraSwitch, ivCancel, ivFlag, ivLevel,
                    ivReject, ivTimer, ivVip, llHumanVerify, llInfo,
                    llTimer, llWait, player, rlControl,
                    rlWait, surfaceView, tvCallUser, tvCountry, tvDistance,
                    tvGender, tvHeight, tvTime, tvTimer, tvWait,
                    tvWaitTime);
        }
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // viewBinding must be set before the listeners and view setup below read it.
        viewBinding = binding;
        setContentView(view);

        isHungUp = false;
        activity = this;
        user = (UserBean) getIntent().getSerializableExtra("intent_key_user");
        videoUrl = getIntent().getStringExtra("intent_key_video_url");
        // The key is spelled "invent_channelId"; if the extra is absent channelId stays null, and
        // onHangUpNertcEvent then ignores every event.
        channelId = getIntent().getStringExtra("invent_channelId");
        remainingSeconds = getIntent().getIntExtra("intent_key_video_duration", 15);
        strategyMessage = (IMMessage) getIntent().getSerializableExtra("strategy_msg");
        // The duration extra is capped, e.g. 30 becomes 15 while 10 stays 10.
        if (remainingSeconds > 15) remainingSeconds = 15;
        // launch checks this flag to defer any other incoming call; onDestroy clears it.
        ChattingState.Holder.INSTANCE.calling = true;
        // Each listener gets this activity and an index of 0 to 2, and the index is all that tells
        // the instances of one listener class apart.
        viewBinding.ivAudioControl.setOnClickListener(new VideoStrategyClickListener(this, 0));
        viewBinding.ivCameraSwitch.setOnClickListener(new VideoStrategyActionListener(this, 0));
        viewBinding.ivCancel.setOnClickListener(new VideoStrategyClickListener(this, 1));
        viewBinding.ivAccept.setOnClickListener(new VideoStrategyActionListener(this, 1));
        viewBinding.ivReject.setOnClickListener(new VideoStrategyClickListener(this, 2));
        viewBinding.ivVip.setOnClickListener(new VideoStrategyActionListener(this, 2));
        // Both labels start from the capped value, e.g. "15S".
        viewBinding.tvWaitTime.setText(remainingSeconds + "S");
        viewBinding.tvTimer.setText(remainingSeconds + "S");
        Logger.debug("VideoStrategyActivity", "-----------videoUrl " + videoUrl);
        viewBinding.player.setVideoUrl(videoUrl, "");
        surfaceHolder = viewBinding.surfaceView.getHolder();
        surfaceHolder.setKeepScreenOn(true);
        // Android 3.0 and later ignore this type setting and choose the surface type themselves.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Camera work waits for the surface callbacks; onDestroy removes this callback.
        surfaceHolder.addCallback(surfaceCallback);

        // With no user extra, the profile views keep their layout defaults.
        if (user != null) {

            ImageLoader.loadRoundCorner(viewBinding.ivFlag, user.nationalFlagUrl, viewBinding.ivFlag, ScreenUtils2.dp2px(5.0F));
            ImageLoader.loadInto(Glide.with(viewBinding.ivCallUser).load(user.smallIcon), viewBinding.ivCallUser, 0, 0, -1, -1);
            ImageLoader.loadBackground(viewBinding.ivBg, user.icon, viewBinding.ivBg);
            viewBinding.tvCallUser.setText(user.nickname);
            if (user.humanVerify) {
                viewBinding.llHumanVerify.setVisibility(View.VISIBLE);
            } else {
                viewBinding.llHumanVerify.setVisibility(View.GONE);
            }

            // A non-empty city takes precedence over the country, and the label is hidden when
            // both are empty.
            if (!TextUtils.isEmpty(user.city)) {
                viewBinding.tvCountry.setVisibility(View.VISIBLE);
                viewBinding.tvCountry.setText(user.city);
            } else if (!TextUtils.isEmpty(user.country)) {
                viewBinding.tvCountry.setVisibility(View.VISIBLE);
                viewBinding.tvCountry.setText(user.country);
            } else {
                viewBinding.tvCountry.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(user.distance)) {
                viewBinding.tvDistance.setVisibility(View.VISIBLE);
                // The distance text is followed by the km string resource, e.g. "3" plus that
                // string.
                viewBinding.tvDistance.setText(user.distance + getString(R.string.km));
            } else {
                viewBinding.tvDistance.setVisibility(View.GONE);
            }
            // A height of zero or less hides the label; 170 is shown as "170 cm".
            if (user.height > 0) {
                viewBinding.tvHeight.setVisibility(View.VISIBLE);
                viewBinding.tvHeight.setText(user.height + " cm");
            } else {
                viewBinding.tvHeight.setVisibility(View.GONE);

            }
            // setCompoundDrawablesRelative draws nothing without bounds, so each icon is sized to
            // its intrinsic minimum first.
            Drawable drawableGirl = getResources().getDrawable(DrawableRes.icon_video_woman);
            drawableGirl.setBounds(0, 0, drawableGirl.getMinimumWidth(), drawableGirl.getMinimumHeight());
            Drawable drawableBoy = getResources().getDrawable(DrawableRes.icon_video_man);
            drawableBoy.setBounds(0, 0, drawableBoy.getMinimumWidth(), drawableBoy.getMinimumHeight());
            viewBinding.tvGender.setText(String.valueOf(user.age));
            // Only the gender value "2" selects the woman icon; any other value, including null,
            // selects the man icon.
            viewBinding.tvGender.setCompoundDrawablesRelative("2".equals(user.gender) ? drawableGirl : drawableBoy, null, null, null);

            // The level badge is shown only when levelData exists and its level is above 0, and
            // the placeholder is used while loading and on error.
            if (user.levelData != null && user.levelData.level > 0) {
                viewBinding.ivLevel.setVisibility(View.VISIBLE);
                String media = user.levelData.smallIcon;
                ImageLoader.loadWithPlaceholder(this, media, viewBinding.ivLevel, DrawableRes.level_small_icon_place_holder, DrawableRes.level_small_icon_place_holder);
            } else {
                viewBinding.ivLevel.setVisibility(View.GONE);
            }

        }

        // Starts in the waiting state: the video surface, player, controls, camera switch, timer
        // and VIP button are hidden, while the waiting panel, background and info are shown.
        viewBinding.surfaceView.setVisibility(View.GONE);
        viewBinding.player.setVisibility(View.GONE);
        viewBinding.rlControl.setVisibility(View.GONE);
        viewBinding.ivCameraSwitch.setVisibility(View.GONE);
        viewBinding.llTimer.setVisibility(View.GONE);
        viewBinding.ivVip.setVisibility(View.GONE);
        viewBinding.llWait.setVisibility(View.VISIBLE);
        viewBinding.tvWait.setVisibility(View.VISIBLE);
        viewBinding.rlWait.setVisibility(View.VISIBLE);
        viewBinding.ivBg.setVisibility(View.VISIBLE);
        viewBinding.llInfo.setVisibility(View.VISIBLE);

        // The ringtone plays until onDestroy or a hang-up handler stops it.
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
        // This registration is paired with the unregister call in onDestroy, and it delivers the
        // two @Subscribe hang-up handlers on the main thread.
        EventBus.getDefault().register(this);
        startPhoneAnimation();
    }

    /**
     * The AnimatorSet is inflated once and reused; each time it ends, its listener starts it
     * again, so the accept button keeps pulsing until finishing is set.
     */
    public final void startPhoneAnimation() {
        if (phoneAnimator == null) {
            phoneAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, AnimatorRes.animator_chat_phone);
            // The animator resource must inflate to an AnimatorSet, or the cast throws.
            phoneAnimator.setTarget(viewBinding.ivAccept);
            phoneAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!finishing) {
                        startPhoneAnimation();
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
        phoneAnimator.start();
    }

    @Override
    public final void onBackPressed() {
        // Back does not call super, so leaving the screen this way requires confirming the dialog,
        // and OK finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(AppContext.getString(R.string.tips));
        builder.setMessage(AppContext.getString(R.string.sure_hung_up));
        builder.setPositiveButton(AppContext.getString(R.string.str_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton(AppContext.getString(R.string.str_cancel), new NoOpClickListener(1));
        builder.show();
    }


    /**
     * This field is final and assigned at construction, so it already exists when onCreate
     * registers it.
     */
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceCallback();

    /**
     * CallbackAdapter (kind 11) and MultiCallback (kind 21) reach the activity through it.
     */
    public final class SurfaceCallback implements SurfaceHolder.Callback {
        public final VideoStrategyActivity activity = VideoStrategyActivity.this;

        @Override
        public final void surfaceCreated(final SurfaceHolder holder) {
            // The holder is passed to CallbackAdapter of kind 11 together with this callback, so
            // the next step runs only after the permission request completes.
            new PermissionRequest(VideoStrategyActivity.this)
                    .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new CallbackAdapter(11, this, holder), ErrorHandler.INSTANCE);
        }

        @Override
        public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // DO NOTHING
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder holder) {
            // The same three permissions are requested again before MultiCallback of kind 21
            // handles the surface teardown.
            new PermissionRequest(VideoStrategyActivity.this)
                    .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new MultiCallback(this, 21), ErrorHandler.INSTANCE);
        }
    }

    @SuppressLint({"NewApi"})
    public final Camera openCamera(int cameraId) {
        // 摄像头个数
        int numberOfCameras = Camera.getNumberOfCameras();
        // 前置摄像头Id
        int frontCameraId = -1;
        // 后置摄像头Id
        int backCameraId = -1;

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // If several cameras share a facing, the highest index wins, because each later match
        // overwrites the id.
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                frontCameraId = i;
            } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backCameraId = i;
            }
        }

        cameraFacing = cameraId;
        // E.g. with camera 0 facing back and camera 1 facing front, openCamera(1) opens camera 1,
        // openCamera(2) opens camera 0, and any other id returns null.
        if (cameraId == 1 && frontCameraId != -1) {
            // Camera.open throws a RuntimeException when the camera is in use or cannot be
            // reached, and this method does not catch it.
            return Camera.open(frontCameraId);
        }
        if (cameraId == 2 && backCameraId != -1) {
            return Camera.open(backCameraId);
        }
        return null;
    }

    @Override
    public final void onDestroy() {
        finishing = true;
        if (phoneAnimator != null) {
            // Listeners are removed before cancel because cancelling an Animator also fires
            // onAnimationEnd, which would otherwise start the animation again.
            phoneAnimator.removeAllListeners();
            phoneAnimator.cancel();
        }
        CallNotificationManager.SingletonHolder.instance.cancelNotification();
        ChattingState.Holder.INSTANCE.calling = false;

        if (surfaceCallback != null)
            surfaceHolder.removeCallback(surfaceCallback);
        AVChatSoundPlayer.instance().stop();
        // The release is keyed by this instance's toString value.
        EventLogger.release(this.toString());


        // Cancelling the Timer stops any further CountdownTask runs; the task is then cancelled on
        // its own and both references are dropped.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }

        // Removes any TaskRunner posted by CountdownTask, so no countdown update runs on a
        // destroyed screen.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        try {
            // A null videoUrl makes new File throw NullPointerException, which the catch absorbs;
            // a remote URL matches no local file, so nothing is deleted.
            File file = new File(videoUrl);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unregistering before super.onDestroy means no hang-up event reaches this activity after
        // teardown starts.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        Logger.debug("VideoStrategyActivity", ">>>> onDestroy()  this.toString():" + this.toString());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpNertcEvent(HangUpNertcEvent event) {
        // Matches only this call's channel, ignoring case, e.g. "ABC" matches "abc"; events for
        // other channels are ignored.
        if (!isHungUp && channelId != null && channelId.equalsIgnoreCase(event.chatId)) {
            AVChatSoundPlayer.instance().stop();
            finish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHangUpEvent(HangupEvent event) {
        AVChatSoundPlayer.instance().stop();
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Bound to the main looper so that CountdownTask, which runs on a Timer thread, can post UI
     * work to the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * launch casts this type to CallInfo, so that is the only implementation it accepts.
     */
    public interface CallLaunchInfo {
    }

    /**
     * Nothing in this class schedules this task; it is built to run on a Timer, and onDestroy
     * cancels both the task and the Timer.
     */
    public final class CountdownTask extends TimerTask {
        public final VideoStrategyActivity activity = VideoStrategyActivity.this;

        @Override
        public final void run() {
            // Runs on the Timer's thread, e.g. with 3 seconds left the first two runs leave 2 and
            // 1 and post an update, and the third reaches 0 and closes the screen.
            --remainingSeconds;
            ++CountdownTask.this.runCount;
            if (remainingSeconds == 0) {
                // The page source is set before the timeout hook runs.
                Analytics.Holder.instance.pageSource = "stra_15s_video";
                ViewFinder.onStrategyTimeout(activity);
                finish();
            } else {
                mainHandler.post(new TaskRunner(this, 15));
            }
        }

        /**
         * Incremented on every run, including the final one at zero.
         */
        public int runCount = 0;
    }
}
