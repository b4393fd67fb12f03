/*
 * A full-screen audio call page for a caller (callRole 0) or a callee (callRole 1). onCreate reads
 * the call from the intent, binds the views and requests permissions. Once they are granted,
 * AnswerConsumer either creates the signalling channel and fetches an RTC token (caller) or rings
 * and wires accept/reject (callee). CallEventListener drives the rest through the shared public
 * fields, and ConsumeDiamondTask bills each minute once media flows. Leaving the page mid-call
 * shows a floating window or marks the page for restore. finish() and onDestroy reject or cancel
 * open invites, leave the channel and undo every registration.
 */
package com.lannelio.woochat.agora.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.call.R;
import com.app.call.databinding.AudioCallLayoutBinding;
import av.invite.CallStateListener;
import call.signalling.CallNotificationManager;
import call.signalling.SwCallHelper;
import state.ChattingState;
import com.app.call.rtc.state.FloatWindowManager;
import com.lannelio.woochat.custom.HasRateListeners;
import com.lannelio.wooui.activity.BaseWooActivity;
import app.chat.data.UserCache;
import com.app.common.status.PayResultManager;
import app.net.ApiService;
import app.log.ToastUtil;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.AppFloatDefaultAnimator;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import y9.EventLogger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woodata.entities.request.ConsumeDiamondReq;
import com.lannelio.woodata.entities.request.GetRateListReq;
import com.lannelio.woodata.event.HangUpNertcEvent;
import com.lannelio.woodata.event.HangupEvent;
import com.lannelio.woodata.event.PayFinishEvent;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RtcAudioCallActivity extends BaseWooActivity {
    /**
     * Built by hand in onCreate from views looked up by id.
     */
    public AudioCallLayoutBinding views;

    public AnswerConsumer answerHandler;

    /**
     * 0 means caller and 1 means callee. It is read from the intent with 1 as the default, so a
     * missing extra makes a callee.
     */
    public int callRole;
    public String fromAccountId;
    public String peerUserId;

    public String channelName;
    public String channelId;
    public boolean muted;
    public String fromRaccid;

    public boolean exitingLogin;

    /**
     * Set by CallEventListener.onMediaChanged once remote media arrives. It stays 0 until then.
     */
    public int remoteUid;

    public boolean isAnswered;

    /**
     * True while a received invite is still open. finish() rejects it if set.
     */
    public boolean incomingPending;
    /**
     * True while an outgoing invite is still open. finish() cancels it if set.
     */
    public boolean outgoingPending;

    /**
     * Holds the per-minute billing schedule. It is replaced in onMediaChanged and shut down in
     * stopTimers.
     */
    public ScheduledThreadPoolExecutor timerExecutor;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public String requestId;

    /**
     * Set by onSmallClick when overlay permission is missing. onPause uses it once and clears it.
     */
    public boolean smallWindowRequested;

    /**
     * The time of the last accepted tap, used to debounce requestCall.
     */
    public long lastAllowClickTime;

    /**
     * Latches true at the first window focus and is never reset. This keeps onPause from floating
     * a page that was never shown.
     */
    public boolean hasFocused;

    public UserBean callUser;
    public UserBean peerUser;
    /**
     * Set first thing in finish() so that onPause, which runs as the page closes, does not float
     * or hide it.
     */
    public boolean finishing = false;
    /**
     * The rating page in onDestroy opens only when this is false.
     */
    public boolean suppressRate = true;
    /**
     * When true, reject only finishes the page instead of sending a reject through SwCallHelper.
     */
    public boolean strategy = false;

    public boolean timerStarted = false;

    /** Set when the accept button was tapped. */
    public boolean accepted;
    /** Pulse of the accept button, when one runs. */
    public android.animation.Animator ringAnimator;

    /**
     * Registered in onCreate and removed in onDestroy.
     */
    public CallStateListener callListener = new CallEventListener(this);

    @Override
    public void onCreate(Bundle savedInstanced) {
        super.onCreate(savedInstanced);

        // Lets the incoming call show over the lock screen and turn the screen on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
        }
        ChattingState.Holder.INSTANCE.calling = true;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);

        CallNotificationManager.SingletonHolder.instance.cancelNotification();

        View view = this.getLayoutInflater().inflate(R.layout.audio_call_layout, null, false);
        // Every id must be in audio_call_layout. A missing one throws from requireViewInCreation
        // before setContentView.
        this.views = new AudioCallLayoutBinding((RelativeLayout) view, (Chronometer) requireViewInCreation(view, R.id.c_record_nertc),
            (FrameLayout) requireViewInCreation(view, R.id.iv_accept), (ImageView) requireViewInCreation(view, R.id.iv_audio_chat),
            (ImageView) requireViewInCreation(view, R.id.iv_audio_control), (ImageView) requireViewInCreation(view, R.id.iv_call_user),
            (ImageView) requireViewInCreation(view, R.id.iv_cancel), (ImageView) requireViewInCreation(view, R.id.iv_flag),
            (ImageView) requireViewInCreation(view, R.id.iv_hangup), (ImageView) requireViewInCreation(view, R.id.iv_reject),
            (ImageView) requireViewInCreation(view, R.id.iv_small), (ImageView) requireViewInCreation(view, R.id.iv_user_icon_bg),
            (LinearLayout) requireViewInCreation(view, R.id.lly_cancel), (LinearLayout) requireViewInCreation(view, R.id.lly_dialog_operation),
            (LinearLayout) requireViewInCreation(view, R.id.lly_invited_operation), (RelativeLayout) requireViewInCreation(view, R.id.rly_top_user_info),
            (TextView) requireViewInCreation(view, R.id.tv_call_comment), (TextView) requireViewInCreation(view, R.id.tv_call_user));
        this.setContentView(views.rootView);
        this.answerHandler = new AnswerConsumer(this);

        ChattingState.Holder.INSTANCE.calling = true;

        Intent intent = this.getIntent();
        this.channelName = intent.getStringExtra("rtc_channel_name");
        this.fromAccountId = intent.getStringExtra("invent_fromAccountId");
        this.peerUserId = intent.getStringExtra("key-calling-peer-userid");
        this.requestId = intent.getStringExtra("invent_requestId");
        this.fromRaccid = this.getIntent().getStringExtra("invent_from_raccid");
        channelId = intent.getStringExtra("invent_channelId");
        this.strategy = intent.getBooleanExtra("strategy", false);
        this.callUser = (UserBean) intent.getSerializableExtra("call_user_bean");
        // The role must be known before the branches below and the pending flags further down.
        this.callRole = intent.getIntExtra("key-calling-role", 1);
        this.views.ivAudioControl.setOnClickListener(this::onMuteClick);
        this.views.ivHangup.setOnClickListener(view1 -> finish());

        // Holds one IM id for the profile lookup. A caller uses callUser.imId when a bean was
        // passed, else fromAccountId. A callee prefers fromRaccid.
        ArrayList<String> accounts = new ArrayList<>();
        if (this.isCaller()) {
            views.llyCancel.setVisibility(View.VISIBLE);
            views.llyInvitedOperation.setVisibility(View.GONE);
            // The cancel button only cancels the invite. The page itself closes when the
            // signalling callbacks report the result.
            views.llyCancel.setOnClickListener(RtcAudioCallActivity::onEndClick);
            if (callUser != null) {
                accounts.add(callUser.imId);
            } else {
                accounts.add(fromAccountId);
            }
        } else if (this.isCallee()) {
            views.llyCancel.setVisibility(View.GONE);
            views.llyInvitedOperation.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(fromRaccid)) {
                accounts.add(fromAccountId);
            } else {
                accounts.add(fromRaccid);
            }
        }

        // RxPermissions emits one granted-all result to AnswerConsumer. Call setup waits for that
        // result.
        RxPermissions permission = new RxPermissions(this);
        permission.request(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this.answerHandler);

        // Callbacks are keyed by this.toString() and cleared with the same key in onDestroy.
        UserCache.InstanceHolder.instance.requestUsers(this.toString(), accounts, new AudioCallUserCallback(this));

        SwCallHelper.InstanceHolder.INSTANCE.rtcEngine.disableVideo();

        // An open invite exists from the start in both roles. CallEventListener clears the flag
        // when the invite resolves.
        if (isCaller()) {
            this.outgoingPending = true;
        } else if (this.isCallee()) {
            this.incomingPending = true;
        }

        // Both registrations are undone in onDestroy. Until then, callbacks and events may reach
        // this page.
        SwCallHelper.InstanceHolder.INSTANCE.addListener(this.callListener);
        EventBus.getDefault().register(this);
    }

    // Fails the same way generated view binding does when a layout view is missing.
    private static View requireViewInCreation(View root, int id) {
        View found = root.findViewById(id);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped while finishing, or before the window has ever had focus.
        if (finishing || !hasFocused) {
            return;
        }
        // The overlay permission was requested via onSmallClick. The page just goes to the back
        // and FloatWindowManager is told to restore it, and the flag is used once.
        if (this.smallWindowRequested) {
            this.moveTaskToBack(true);

            FloatWindowManager float_stub_manager = FloatWindowManager.Holder.INSTANCE;
            float_stub_manager.pendingRestore = true;
            float_stub_manager.restoreActivity = RtcAudioCallActivity.class;

            this.smallWindowRequested = false;
        } else {
            // With overlay permission, the page goes back and a floating window stands in for it.
            // Without it, the page is only marked for restore.
            if (PermissionUtils.checkPermission(this)) {
                this.moveTaskToBack(true);
                this.showFloat();
            } else {
                this.moveTaskToBack(true);
                FloatWindowManager float_stub_manager = FloatWindowManager.Holder.INSTANCE;
                float_stub_manager.pendingRestore = true;
                float_stub_manager.restoreActivity = RtcAudioCallActivity.class;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only a false value is overwritten, so one true focus sticks.
        if (!hasFocused) {
            hasFocused = hasFocus;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not end the call directly. Only the positive button stops the ringer and
        // finishes.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.tips));
        builder.setMessage(getString(R.string.sure_hung_up));
        builder.setPositiveButton(getString(R.string.str_ok), (dialog, which) -> {
            AVChatSoundPlayer.getInstance().stop();
            finish();
        });
        builder.setNegativeButton(getString(R.string.str_cancel), (dialog, which) -> {
        });
        builder.show();
    }

    public final void showFloat() {
        // The tag "videoFloat" is the one finish() and onDestroy dismiss.
        FloatWindowManager.Holder.INSTANCE.clear();
        EasyFloat.with(this)
                .setLayout(R.layout.float_audio)
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setTag("videoFloat")
                .setDragEnable(true)
                .hasEditText(false)
                .setLocation(0, 200)
                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 200)
                .setMatchParent(false, false)
                .setAnimator(new DefaultAnimator())
                .setAppFloatAnimator(new AppFloatDefaultAnimator())
                .setFilter(RtcAudioCallActivity.class, RtcVideoCallActivity.class)
                .registerCallbacks(new OnFloatCallbacks() {
                    public void createdResult(boolean b, String msg, View view) {}

                    public void dismiss() {}

                    public void drag(View view, MotionEvent motionEvent) {}

                    public void dragEnd(View view) {}

                    public void hide(View view) {}

                    public void show(View view) {}

                    // Start point and time of the current touch, kept between the down and up
                    // events.
                    float downX;
                    float downY;
                    float downTime;

                    public void touchEvent(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                downX = motionEvent.getRawX();
                                downY = motionEvent.getRawY();
                                downTime = System.currentTimeMillis();
                                break;
                            case MotionEvent.ACTION_UP:
                                float currentTime = System.currentTimeMillis();
                                float currentX = motionEvent.getRawX();
                                float currentY = motionEvent.getRawY();
                                // A tap from (100, 200) to (103, 204) moves sqrt(9 + 16) = 5 px,
                                // under the 10 px limit, so it counts as a tap if quick enough. A
                                // drag of 30 px does not.
                                double distance = Math.sqrt(Math.pow(Math.abs(currentX - downX), 2)
                                        + Math.pow(Math.abs(currentY - downY), 2));
                                // A short tap without dragging brings the call back to the front
                                if (currentTime - downTime < 500 && distance < 10) {
                                    bringTaskToFront(RtcAudioCallActivity.class, RtcAudioCallActivity.this);
                                }
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Brings the first running task whose base activity is cls to the front. It returns quietly
     * when the service or task list is missing or empty, or when no task matches.
     */
    public static void bringTaskToFront(Class<?> cls, Activity currActivity) {
        ActivityManager am = (ActivityManager) currActivity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        // Asks for every running task, not a capped number.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(Integer.MAX_VALUE);
        if (list == null || list.isEmpty()) {
            return;
        }
        for (ActivityManager.RunningTaskInfo info : list) {
            ComponentName comp = info.baseActivity;
            if (comp == null) {
                continue;
            }
            // Matches by full class name of the task's base activity.
            if (TextUtils.equals(cls.getName(), comp.getClassName())) {
                am.moveTaskToFront(info.id, ActivityManager.MOVE_TASK_NO_USER_ACTION);
                return;
            }
        }
    }

    /**
     * With overlay permission the page floats at once. Otherwise the request is flagged for
     * onPause and NERTCSmallRequestActivity is opened.
     */
    public void onSmallClick(View view) {
        if (PermissionUtils.checkPermission(this)) {
            this.moveTaskToBack(true);
            this.showFloat();
            return;
        }

        this.smallWindowRequested = true;
        NERTCSmallRequestActivity.start(this);
    }

    /**
     * Static, so llyCancel can use it as a method reference. It acts on the shared SwCallHelper,
     * not on a page.
     */
    public static void onEndClick(View view) {
        SwCallHelper.InstanceHolder.INSTANCE.cancelInvite();
    }

    /**
     * Wired to ivReject only for a callee, once permissions are granted.
     */
    public void onRejectClick(View view) {
        if (!this.strategy) {
            SwCallHelper.InstanceHolder.INSTANCE.rejectIncomingInvite(SwCallHelper.InstanceHolder.INSTANCE.invitedEvent, false);
        } else {
            finish();
        }
    }

    /**
     * Flips the local mute state and sends it to the RTC engine, then swaps the icon to match.
     */
    public void onMuteClick(View view) {
        this.muted = !this.muted;
        SwCallHelper.InstanceHolder.INSTANCE.rtcEngine.muteLocalAudioStream(this.muted);
        if (this.muted) {
            views.ivAudioControl.setImageResource(R.mipmap.icon_chat_voice_off);
        } else {
            views.ivAudioControl.setImageResource(R.mipmap.icon_chat_voice_on);
        }
    }

    public void requestCall(View view) {
        // Taps within 5000 ms of the last accepted one are dropped. A tap at t and another at
        // t+3000 make one request. onAnswerFailed resets the time to 0 so a retry passes.
        if (System.currentTimeMillis() - lastAllowClickTime < 5000) return;
        lastAllowClickTime = System.currentTimeMillis();

        showLoading();
        AVChatSoundPlayer.getInstance().stop();
        AllowCallReq req = new AllowCallReq(this.fromAccountId, "voiceChat");
        // Ringing stops before the server is asked. AudioCallAllowCallback handles the reply.
        ApiService.ApiServiceHolder.instance.allowCall(req, this, new AudioCallAllowCallback(this));
    }


    /**
     * The server refused or failed the answer: the accept button may be tapped again.
     */
    public void onAnswerFailed() {
        this.lastAllowClickTime = 0;
        this.accepted = false;
    }

    /**
     * Closes the page once the call is over (TaskRunner kind 13).
     */
    public static final class CallEndListener {
        public final RtcAudioCallActivity activity;

        public CallEndListener(RtcAudioCallActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Receives the RxPermissions result. It holds the page weakly and does nothing once the page
     * has been collected.
     */
    public static class AnswerConsumer implements Consumer {
        @Override
        public void accept(Object o1) {
            // True only when every requested permission was granted.
            Boolean accepted = (Boolean) o1;
            RtcAudioCallActivity activity = null;
            if (this.activityRef != null) {
                activity = this.activityRef.get();
            }
            if (activity == null) {
                return;
            }
            if (accepted) {
                if (RtcAudioCallActivity.checkIsCaller(activity)) {
                    String rname = null;
                    // rname is set to imId only when the bean carries a non-empty realAccid, and
                    // stays null otherwise.
                    if (activity.callUser != null && !TextUtils.isEmpty(activity.callUser.realAccid)) {
                        rname = activity.callUser.imId;
                    }
                    SwCallHelper.InstanceHolder.INSTANCE.createChannel(ChannelType.AUDIO,
                        activity.fromAccountId,
                        activity.peerUserId,
                        SwCallHelper.InstanceHolder.INSTANCE.config.imAccount,
                        activity.channelName,
                        rname,
                        null);
                    // The caller takes its RTC channel while the invite rings; on accept it only
                    // sets up audio (joinChannel), while the callee joins then.
                    SwCallHelper.InstanceHolder.INSTANCE.requestSwToken(SwCallHelper.InstanceHolder.INSTANCE.config.userId,
                        activity.channelName);
                } else if (activity.isCallee()) {
                    // A callee rings and gets working accept/reject buttons only after permissions
                    // are granted.
                    AVChatSoundPlayer.getInstance().play(AVChatSoundPlayer.RingerTypeEnum.RING);

                    RtcAudioCallActivity current = activity;
                    activity.views.ivAccept.setOnClickListener(view -> current.requestCall(view));
                    activity.views.ivReject.setOnClickListener(view -> current.onRejectClick(view));
                }
            } else {
                // Any denied permission ends the call with a hint.
                ToastUtil.showToastResource(R.string.enalbleCallPermission, Toast.LENGTH_SHORT);
                activity.finish();
            }
        }

        public final WeakReference<RtcAudioCallActivity> activityRef;

        public AnswerConsumer(RtcAudioCallActivity rtcAudioCallActivity) {
            this.activityRef =
                    new WeakReference<>(rtcAudioCallActivity);
        }
    }

    public final boolean isCallee() {
        return callRole == 1;
    }

    public final boolean isCaller() {
        return callRole == 0;
    }

    public static boolean checkIsCaller(RtcAudioCallActivity rtcAudioCallActivity) {
        return rtcAudioCallActivity.isCaller();
    }

    /**
     * Routes audio to the speaker and sets the recording gain. Only a callee fetches a token here,
     * because the caller did so in AnswerConsumer.
     */
    public static void joinChannel(RtcAudioCallActivity activity, String channelName) {
        SwCallHelper.InstanceHolder.INSTANCE.rtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
        SwCallHelper.InstanceHolder.INSTANCE.rtcEngine.adjustRecordingSignalVolume(400);


        if (!activity.isCaller()) {
            SwCallHelper.InstanceHolder.INSTANCE.requestSwToken(SwCallHelper.InstanceHolder.INSTANCE.config.userId,
                    channelName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.isCaller() && this.isAnswered) {
            String callDuration = views.cRecordNertc.getText().toString();
            if (callDuration.length() == "0:00:00".length()) {
                String[] splitted = callDuration.split(":");
                int hours = Integer.parseInt(splitted[0]);
                int minutes = Integer.parseInt(splitted[1]);
                int seconds = Integer.parseInt(splitted[2]);
            } else if (callDuration.length() == "00:00".length()) {
                String[] splitted = callDuration.split(":");
                int minutes = Integer.parseInt(splitted[0]);
                int seconds = Integer.parseInt(splitted[1]);
            }
        }

        // Billing stops and ringing ends first, then the listener is removed so no further
        // signalling callbacks reach this page.
        this.stopTimers();
        AVChatSoundPlayer.getInstance().stop();
        CallStateListener callListener = this.callListener;
        // The listener is removed straight from SwCallHelper's listener list.
        SwCallHelper.InstanceHolder.INSTANCE.listener.listeners.remove(callListener);

        SwCallHelper.InstanceHolder.INSTANCE.leaveAll();
        CallNotificationManager.SingletonHolder.instance.cancelNotification();
        EventBus.getDefault().unregister(this);

        // Drops runnables that CallEventListener posted but that have not run yet, so none touch
        // the destroyed views.
        this.mainHandler.removeCallbacksAndMessages(null);

        EasyFloat.dismissAppFloat("videoFloat");

        ChattingState.Holder.INSTANCE.calling = false;

        // The rating page opens unless the user is logging out, suppressRate is set, or
        // fromAccountId is empty. The IM id used is fromRaccid, then callUser.imId, then
        // fromAccountId.
        if (!this.exitingLogin && !this.suppressRate && !TextUtils.isEmpty(this.fromAccountId)) {
            String rname = null;
            if (!TextUtils.isEmpty(this.fromRaccid)) {
                rname = this.fromRaccid;
            } else if (this.callUser != null && !TextUtils.isEmpty(this.callUser.realAccid)) {
                rname = this.callUser.imId;
            } else {
                rname = this.fromAccountId;
            }
            int chatType = GetRateListReq.AUDIO_TAG_TYPE;
            Intent intent = new Intent("com.lannelio.blisslive.rate");
            intent.putExtra("intent_key_chat", chatType);
            intent.putExtra("intent_key_user_im_id", rname);
            startActivity(intent);
        }

        // Same toString() key used when the listeners were added.
        HasRateListeners.SingletonHolder.instance.removeListeners(this.toString());

        UserCache.InstanceHolder.instance.clearCallbacks(this.toString());
    }

    /**
     * Shuts down billing and freezes the call clock. It can run more than once, since the executor
     * is nulled after shutdown.
     */
    public final void stopTimers() {
        if (this.timerExecutor != null) {
            this.timerExecutor.shutdownNow();
            this.timerExecutor = null;
        }
        views.cRecordNertc.stop();
    }

    @Override
    public void finish() {
        // The flag is set before the task is removed, so onPause sees it.
        this.finishing = true;
        EasyFloat.dismissAppFloat("videoFloat");
        FloatWindowManager float_stub_manager = FloatWindowManager.Holder.INSTANCE;
        float_stub_manager.clear();

        // Removes the whole task so the call does not linger in recents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.finishAndRemoveTask();
        } else {
            super.finish();
        }
        // A callee that never answered rejects the invite, leaves the channel and returns early,
        // so leaveChannel runs once on every path.
        if (this.isCallee() && this.incomingPending) {
            InvitedEvent pending = SwCallHelper.InstanceHolder.INSTANCE.invitedEvent;
            if (pending != null) {
                SwCallHelper.InstanceHolder.INSTANCE.rejectIncomingInvite(pending, false);
                SwCallHelper.InstanceHolder.INSTANCE.rtcEngine.leaveChannel();
                return;
            }
        } else if (this.isCaller() && this.outgoingPending) {
            if (SwCallHelper.InstanceHolder.INSTANCE.inviteBuilder != null) {
                SwCallHelper.InstanceHolder.INSTANCE.cancelInvite();
            }
        }

        SwCallHelper.InstanceHolder.INSTANCE.rtcEngine.leaveChannel();
    }

    public static void stopTimersOf(RtcAudioCallActivity rtcAudioCallActivity) {
        rtcAudioCallActivity.stopTimers();
    }


    /**
     * Ends the call only when the event's chatId matches this call's channelId, ignoring case. A
     * null channelId never matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(HangUpNertcEvent event) {
        if (this.channelId != null && this.channelId.equalsIgnoreCase(event.chatId)) {
            AVChatSoundPlayer.getInstance().stop();
            finish();
        }
    }

    /**
     * Any HangupEvent ends the call. isExitLogin is kept so onDestroy skips the rating page on
     * logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(HangupEvent event) {
        this.exitingLogin = event.isExitLogin;
        AVChatSoundPlayer.getInstance().stop();
        this.stopTimers();
        finish();
    }

    /**
     * One billing tick. It runs on the executor thread every minute and charges the remote uid for
     * a voice chat on this channel.
     */
    public class ConsumeDiamondTask implements Runnable {
        public long targetUserId;

        public ConsumeDiamondTask(long targetUserId) {
            this.targetUserId = targetUserId;
        }

        @Override
        public void run() {
            ConsumeDiamondReq req = new ConsumeDiamondReq();
            req.type = "voiceChat";
            req.targetUserId = targetUserId;
            req.channelId = RtcAudioCallActivity.this.channelName;

            HttpResponeListener<Object> httpResponeListener = new HttpResponeListener<Object>() {
                // Failure code 9 shows diamond_is_not_enough and 35 shows vip_expired. Every
                // failure reports a pay result of -1, posts PayFinishEvent, and stops and closes
                // the page if it is still alive.
                public void onFailure(String str, int i, Throwable th) {
                    EventLogger.report("CallAudioActivity", "ConsumeDiamond", 5001, i + th.getMessage());
                    if (9 == i) {
                        ToastUtil.showToastResource(R.string.diamond_is_not_enough, 0);
                    } else if (35 == i) {
                        ToastUtil.showToastResource(R.string.vip_expired, Toast.LENGTH_SHORT);
                    }
                    PayResultManager pay_callback_manager = PayResultManager.Holder.INSTANCE;
                    pay_callback_manager.resultCode = -1;
                    pay_callback_manager.notifyResult(null, null);
                    EventBus.getDefault().post(new PayFinishEvent());

                    Activity activity = RtcAudioCallActivity.this;
                    if (activity != null && !activity.isFinishing() && !RtcAudioCallActivity.this.isDestroyed()) {
                        RtcAudioCallActivity.stopTimersOf(RtcAudioCallActivity.this);
                        RtcAudioCallActivity.this.finish();
                    }
                }

                public void onFinished() {}

                public void onStart(String str) {}

                // A successful charge needs no action, and the schedule keeps running.
                public void onSuccess(String str, Object obj) {
                }
            };
            ApiService request = ApiService.ApiServiceHolder.instance;
            request.requests.requestSimple("/x3L6n_NEc4iuPsPGQilT1g==/RsrKeP6O94V19C_uXGDvbg==", req,
                Object.class,
                httpResponeListener);
        }
    }

}
