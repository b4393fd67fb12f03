/*
 * Drives one video call from invite to teardown. onCreate reads the call from intent extras, wires
 * the views, registers this page with SwCallHelper, the message observer and EventBus, and asks
 * for camera and microphone. onPermissionResult then sends the invite for a caller or rings for a
 * callee. Helper callbacks may come from other threads, so each one posts its work to handler, and
 * most of them check finishing before touching views. The pending flags, answered and finishing
 * are the shared state: finish() reads them to cancel, reject or leave, and onDestroy reads
 * answered to decide on the rating screens.
 */
package com.lannelio.woochat.agora.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.blisslive.R;
import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;
import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woochat.custom.HasRateListeners;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.ClientMatchReq;
import com.lannelio.woodata.entities.request.ConsumeDiamondReq;
import com.lannelio.woodata.entities.request.GetRateListReq;
import com.lannelio.woodata.entities.request.RtcMatchInfoRequest;
import com.lannelio.woodata.entities.response.ClientMatchRe;
import com.lannelio.woodata.entities.response.RtcMatchInfoResponse;
import com.lannelio.woodata.event.HangUpNertcEvent;
import com.lannelio.woodata.event.HangupEvent;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.activity.BaseWooActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;

import app.call.HangupHelper;
import app.callbacks.ClickDispatcher;
import app.chat.data.UserCache;
import app.chat.res.AnimatorRes;
import app.chat.session.MessagePanelListener;
import app.chat.ui.MatchWordsPopup;
import app.log.ToastUtil;
import app.net.ApiService;
import app.net.HttpRequests;
import app.tasks.TaskRunner;
import app.ui.binding.VideoCallBinding;
import av.invite.CallStateListener;
import call.signalling.SwCallHelper;
import gift.GiftInfo;
import gift.GiftSender;
import image.ImageLoader;
import observer.MessageObserver;
import state.ChattingState;
import storage.PreferenceStore;

/**
 * Full-screen video call for the caller (role 0, opened by SwCallHelper.startCallActivity) and the
 * callee (role 1, opened by CallNotificationManager for an incoming invite). It listens to the call
 * helper for the invite's answer and the RTC channel, shows both videos once the other side joins,
 * charges a minute of video chat at the start of every minute, and offers text chat, greeting
 * words and gifts during the call. Ending an answered call opens the rating screens.
 */
public class RtcVideoCallActivity extends BaseWooActivity implements CallStateListener {
    /** Greeting words offered in the call; the tree holds no encoded path for this request. */
    public static final String HI_WORDS_PATH = "/call/hiWords";

    /** Oldest message first. */
    public static final Comparator<IMMessage> MESSAGE_COMPARATOR = new Comparator<IMMessage>() {
        @Override
        public int compare(IMMessage left, IMMessage right) {
            // Long.compare keeps the order right for any pair of times, where subtracting and
            // casting to int could overflow; equal times compare as 0.
            return Long.compare(left.getTime(), right.getTime());
        }
    };

    /**
     * Inflated in onCreate before any view is touched; every handler below reaches its views
     * through it.
     */
    public VideoCallBinding binding;

    /** The invite's account on the signalling side: the callee's for a caller, the inviter's for a callee. */
    public String accountId;
    /** The IM signalling channel of an incoming invite. */
    public String channelId;
    /** The RTC channel name. */
    public String swChannelId;
    public String requestId;
    /**
     * For a callee, a non-empty value here is used as peerAccount instead of accountId.
     */
    public String fromRaccid;
    /**
     * Passed unchanged to createChannel when the caller sends its invite.
     */
    public String peerUserId;
    /** The IM account the user sees: the chat session of the in-call messages and the one rated. */
    public String peerAccount;
    /**
     * Decides which pending flag is set, which buttons show, and which branch finish() takes.
     */
    public boolean isCaller;
    /**
     * Turns on the answer countdown for a caller and is sent with every minute's charge.
     */
    public boolean matchCall;
    public UserBean remoteUser;
    /**
     * Zero until onRemoteUserJoined stores the peer's RTC uid; onNetworkChanged ends the call only
     * for this uid, and each charge names it as the target.
     */
    public int remoteUid;

    public boolean isStrategyCall;
    public NIMMessage strategyMessage;
    /**
     * True whenever the extra is present, whatever it holds; for a caller it swaps the cancel
     * button's listener.
     */
    public boolean isCustomCall;

    public boolean audioMuted;
    /**
     * Built on the first startAnswerAnimation call and reused; its listeners are removed and it is
     * cancelled when the peer joins or the page is destroyed.
     */
    public AnimatorSet answerAnimator;
    /**
     * resetCall clears this together with lastAnswerClickTime so the answer button accepts another
     * tap.
     */
    public boolean answerClicked;
    public boolean answerReported;
    public long lastAnswerClickTime;
    /**
     * Follows the message input's focus, not the keyboard itself.
     */
    public boolean keyboardShown;
    public boolean giftEnabled = true;
    public GiftPanel giftPanel;
    public CallMessageAdapter messageAdapter = new CallMessageAdapter();
    /**
     * Shown only from the hi-words button, which does nothing while this is null; onDestroy
     * dismisses it.
     */
    public MatchWordsPopup matchWordsPopup;
    /**
     * Read in onDestroy: while false, an answered call opens the peer rating screen.
     */
    public boolean hasRateUser;

    /** Set until the invite is answered, so finish() knows to cancel or reject it. */
    public boolean outgoingPending;
    /**
     * Callee side of outgoingPending: set for a callee in onCreate and cleared when the accept or
     * refusal goes through, the invite is cancelled, or the peer joins.
     */
    public boolean incomingPending;
    /**
     * Set only in onRemoteUserJoined; it stops a late countdown from fetching another match and
     * allows the rating screens in onDestroy.
     */
    public boolean answered;
    /**
     * Copied from a HangupEvent just before finish(), so onDestroy skips the rating screens on
     * logout.
     */
    public boolean exitingLogin;
    /**
     * Set first in finish() and again in onDestroy; it makes finish() run its body once and lets
     * work posted to handler skip a closing page.
     */
    public boolean finishing;

    /**
     * Recreated on every startCountdown and set to null by stopCountdown, so at most one countdown
     * runs.
     */
    public Timer countdownTimer;
    public CallCountdownTask countdownTask;
    /**
     * Receives the next match on success or null on failure; ClientMatchObserver, bound to this
     * page's lifecycle, acts on it.
     */
    public final MutableLiveData<ClientMatchRe> nextMatch = new MutableLiveData<>();
    public final CallActivityHolderListener stateListener = new CallActivityHolderListener(this);

    /** Charges one minute now and again every minute while the call lasts. */
    public final Runnable consumeTask = new Runnable() {
        @Override
        public void run() {
            // The charge goes out before rescheduling, so the first minute is paid as the call
            // starts: charges at 0 s, 60 s, 120 s and so on.
            consumeDiamond();
            // The task reposts itself, so handler.removeCallbacks(consumeTask) is what stops the
            // chain.
            handler.postDelayed(this, 60 * 1000L);
        }
    };

    /** The gift panel's host: it shows the loading while a gift is bought and sends the gift message. */
    public final MessagePanelListener sendCallback = new MessagePanelListener() {
        @Override
        public void scrollToLatest() {
            scrollToLatestMessage();
        }

        @Override
        public void reloadMessages() {
            // Here reloading only ends the loading started by showLoading.
            dismissLoading();
        }

        // Ignored on this page.
        @Override
        public void setAudioMode(int mode) {
        }

        @Override
        public void reSendMessage(IMMessage message) {
            // Every resend goes through GiftSender, with its result handled by
            // VideoCallMessageCallback.
            GiftSender.send(message, new VideoCallMessageCallback(RtcVideoCallActivity.this));
        }

        @Override
        public void showLoading(int resId) {
            // The resource id is ignored; the page's own loading is shown.
            RtcVideoCallActivity.this.showLoading();
        }

        @Override
        public void hideRecordPanel() {
            binding.giftMask.setVisibility(View.GONE);
            // The panel may not exist yet, in which case only the mask is hidden.
            if (giftPanel != null) {
                giftPanel.binding.rootView.setVisibility(View.GONE);
            }
        }

        // Private photo attachments are not handled during a call.
        @Override
        public void handlePriPhotoAttachment(IMMessage message) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the call show over the lock screen, wake the display and keep it on for the whole
        // call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The cutout field exists only from API 28, so older versions keep the default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Marks a call as in progress for as long as this page lives; onDestroy clears it.
        ChattingState.Holder.INSTANCE.calling = true;

        binding = VideoCallBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        Intent intent = getIntent();
        swChannelId = intent.getStringExtra("rtc_channel_name");
        accountId = intent.getStringExtra("invent_fromAccountId");
        peerUserId = intent.getStringExtra("key-calling-peer-userid");
        requestId = intent.getStringExtra("invent_requestId");
        channelId = intent.getStringExtra("invent_channelId");
        fromRaccid = intent.getStringExtra("invent_from_raccid");
        matchCall = intent.getBooleanExtra("matchCall", false);
        isStrategyCall = intent.getBooleanExtra("strategy", false);
        // Null when the extra is missing.
        strategyMessage = (NIMMessage) intent.getSerializableExtra("strategy_msg");
        isCustomCall = intent.getSerializableExtra("my_call_custom_info") != null;
        // A missing role opens the page as the callee, as on the audio page.
        isCaller = intent.getIntExtra("key-calling-role", 1) == 0;
        // May be null; then no nickname is shown and a caller falls back to accountId for
        // peerAccount.
        remoteUser = (UserBean) intent.getSerializableExtra("call_user_bean");
        // Example: a caller whose UserBean has imId "b" chats with "b"; a callee opened with an
        // empty fromRaccid chats with accountId.
        if (isCaller) {
            peerAccount = remoteUser != null ? remoteUser.imId : accountId;
        } else {
            peerAccount = TextUtils.isEmpty(fromRaccid) ? accountId : fromRaccid;
        }

        // The gift panel stays hidden until the gift button shows it.
        binding.giftPanelContainer.rootView.setVisibility(View.GONE);
        binding.messageList.setLayoutManager(new LinearLayoutManager(this));
        binding.messageList.setAdapter(messageAdapter);
        binding.giftShowView.playListener = new VideoCallGifListener(this);
        // Each listener class picks its action from the index passed with it.
        binding.muteButton.setOnClickListener(new VideoCallButtonClickListener(this, 0));
        binding.cancelButton.setOnClickListener(new VideoCallButtonClickListener(this, 1));
        binding.rejectButton.setOnClickListener(new VideoCallButtonClickListener(this, 2));
        binding.answerButton.setOnClickListener(new VideoCallAnswerClickListener(this, 1));
        binding.hangupButton.setOnClickListener(new VideoCallAnswerClickListener(this, 0));
        binding.switchCameraButton.setOnClickListener(new VideoCallControlClickListener(0));
        binding.giftButton.setOnClickListener(new VideoCallShowControlsListener(this));
        binding.giftMask.setOnTouchListener(new VideoCallHideControlsListener(this));
        binding.remoteVideoLayout.setOnTouchListener(new VideoCallKeyboardTouchListener(this));
        binding.messageInput.addTextChangedListener(new SendButtonTextWatcher(this));
        binding.messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                keyboardShown = hasFocus;
            }
        });
        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before sending, so input of only spaces sends nothing; the field is
                // cleared either way.
                sendText(binding.messageInput.getText().toString().trim());
                binding.messageInput.setText("");
            }
        });
        binding.hiWordsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (matchWordsPopup != null) {
                    matchWordsPopup.showAsDropDown(v);
                }
            }
        });
        // Bound to the page's lifecycle, so a match result after destroy is not delivered.
        nextMatch.observe(this, new ClientMatchObserver(this));

        if (isCaller) {
            binding.cancelLayout.setVisibility(View.VISIBLE);
            binding.inviteText.setText(R.string.call_waiting_answer);
            // Set before the invite exists, so a finish() from here on tries to withdraw it.
            outgoingPending = true;
            // A caller custom call can be withdrawn together with its custom state.
            if (isCustomCall) {
                // Replaces the listener set on the cancel button above.
                binding.cancelButton.setOnClickListener(new VideoCallControlClickListener(1));
            }
        } else {
            binding.invitedLayout.setVisibility(View.VISIBLE);
            // Lets a finish() before the accept refuse the invite.
            incomingPending = true;
        }
        if (remoteUser != null) {
            binding.nicknameText.setText(remoteUser.nickname);
        }
        binding.userInfoLayout.setVisibility(View.VISIBLE);
        ArrayList<String> accounts = new ArrayList<>();
        accounts.add(peerAccount);
        // toString() is the key this page uses here and with the message and rate registries;
        // onDestroy removes those by the same key.
        UserCache.InstanceHolder.instance.requestUsers(toString(), accounts, new VideoCallUserCallback(this));

        SwCallHelper helper = SwCallHelper.InstanceHolder.INSTANCE;
        // Video is enabled on the shared engine before any channel is created or joined.
        helper.rtcEngine.enableVideo();
        // Without this no invite or channel event reaches the page; onDestroy takes it out of the
        // helper's listener list.
        helper.addListener(this);
        MessageObserver.Holder.INSTANCE.add(toString(), new VideoCallMessageListener(this));
        // Needed for the two @Subscribe methods below; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // The call goes on only with camera and microphone; a denial ends the page.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        // RxPermissions emits true only when both permissions are granted.
                        onPermissionResult(granted);
                    }
                });
    }

    public final void onPermissionResult(boolean granted) {
        // The answer can arrive after the page has already closed; then nothing more is started.
        if (finishing) {
            return;
        }
        if (!granted) {
            ToastUtil.showToastResource(R.string.enalbleCallPermission, 0);
            // Ending here still goes through finish(), which withdraws, refuses or leaves as the
            // flags say.
            finish();
            return;
        }
        if (isCaller) {
            SwCallHelper helper = SwCallHelper.InstanceHolder.INSTANCE;
            // The invite names the public account when the callee is a bound anchor.
            String receiverAccId = null;
            // Example: a callee with realAccid "x" gets an invite addressed to its imId; with an
            // empty or absent realAccid the receiver stays null.
            if (remoteUser != null && !TextUtils.isEmpty(remoteUser.realAccid)) {
                receiverAccId = remoteUser.imId;
            }
            // Arguments in order: the invite's account, the peer user id, this user's IM account,
            // the RTC channel name, the receiver from above, and null.
            helper.createChannel(ChannelType.VIDEO, accountId, peerUserId, helper.config.imAccount, swChannelId, receiverAccId, null);
        } else {
            // The ring plays from the grant until the peer joins or the page closes.
            AVChatSoundPlayer.getInstance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
            startAnswerAnimation();
        }
    }

    /** Pulses the answer button until it is tapped or the page closes. */
    public final void startAnswerAnimation() {
        if (answerAnimator == null) {
            answerAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, AnimatorRes.animator_chat_phone);
            answerAnimator.setTarget(binding.answerButton);
            // Every child is made to repeat forever; the cast expects each child to be a
            // ValueAnimator, which includes ObjectAnimator.
            for (Animator child : answerAnimator.getChildAnimations()) {
                ((ValueAnimator) child).setRepeatCount(ValueAnimator.INFINITE);
            }
        }
        // Calling this again restarts the same set rather than building a new one.
        answerAnimator.start();
    }

    /** Hides the loading the answer tap showed, when the server refuses or fails the answer. */
    public final void cancelCallSetup() {
        // It does not clear answerClicked; resetCall does that.
        dismissLoading();
    }

    /** Lets the answer button be tapped again. */
    public final void resetCall() {
        answerClicked = false;
        lastAnswerClickTime = 0L;
    }

    /** Tells the server the call ended (back confirmation). */
    public final void endCall() {
        // Hangs up by the RTC channel name, not the IM signalling channel.
        HangupHelper.hangup(swChannelId);
    }

    /** The caller of a match call waits 10 s for an answer; then the next match is called. */
    public final void startCountdown() {
        // Any running countdown is cancelled first so two timers never tick together.
        stopCountdown();
        binding.tvCountdown.setVisibility(View.VISIBLE);
        countdownTimer = new Timer();
        countdownTask = new CallCountdownTask(this);
        // First tick at once, then every second, on the Timer's own thread rather than the main
        // thread.
        countdownTimer.schedule(countdownTask, 0L, 1000L);
    }

    public final void stopCountdown() {
        if (countdownTask != null) {
            // Both the task and the timer are cancelled and cleared, so calling this twice, or
            // with nothing running, does nothing more.
            countdownTask.cancel();
            countdownTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /** No answer in time: asks the server for another match; ClientMatchObserver calls it and closes this page. */
    public static void onCountdownFinished(final RtcVideoCallActivity activity) {
        activity.binding.tvCountdown.setVisibility(View.GONE);
        // An answer or a close during the countdown means no new match is fetched.
        if (activity.answered || activity.finishing) {
            return;
        }
        // The match request uses the same "videoChat" type as the minute charges.
        ApiService.ApiServiceHolder.instance.matchClient(new ClientMatchReq("videoChat"), activity, new HttpResponeListenerImpl<ClientMatchRe>() {
            @Override
            public void onSuccess(String url, ClientMatchRe result) {
                // setValue needs the main thread, so these callbacks are expected to run there.
                activity.nextMatch.setValue(result);
            }

            @Override
            public void onFailure(String url, int errorCode, Throwable throwable) {
                // Null tells the observer the match failed.
                activity.nextMatch.setValue(null);
            }
        });
    }

    /** Shows a sent gift over the call for two seconds. */
    public final void showSentMessage(GiftInfo giftInfo) {
        binding.giftShowView.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(binding.giftShowView, giftInfo.giftUrl, binding.giftShowView);
        // The hide is skipped once the page is closing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!finishing) {
                    binding.giftShowView.setVisibility(View.GONE);
                }
            }
        }, 2000L);
    }

    public final void scrollToLatestMessage() {
        if (messageAdapter.getItemCount() > 0) {
            // Example: with three messages the list scrolls to position 2.
            binding.messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    /** Sends a text to the peer and shows it in the call's chat. */
    public final void sendText(String text) {
        // Empty text or an unknown peer sends nothing.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(peerAccount)) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(peerAccount, SessionTypeEnum.P2P, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        // The message is shown at once, without waiting for the send result.
        messageAdapter.messages.add(message);
        messageAdapter.notifyDataSetChanged();
        scrollToLatestMessage();
    }

    /** Joins the RTC channel of the call with a token from the server. */
    public final void joinChannel() {
        SwCallHelper helper = SwCallHelper.InstanceHolder.INSTANCE;
        // Only asks the helper for a token for this user and the call's channel.
        helper.requestSwToken(helper.config.userId, swChannelId);
    }

    /** The other side is in the channel: the call runs. */
    public final void onRemoteUserJoined(int uid) {
        remoteUid = uid;
        // Both pending flags are cleared below too, so from now on finish() leaves the channels
        // instead of cancelling or refusing.
        answered = true;
        outgoingPending = false;
        incomingPending = false;
        stopCountdown();
        binding.tvCountdown.setVisibility(View.GONE);
        AVChatSoundPlayer.getInstance().stop();
        if (answerAnimator != null) {
            // Listeners are removed before cancel so cancelling does not run them.
            answerAnimator.removeAllListeners();
            answerAnimator.cancel();
        }
        dismissLoading();
        // false asks for the remote view of this uid; the local view uses uid 0 and true.
        SurfaceView remoteView = SwCallHelper.InstanceHolder.INSTANCE.createVideoView(uid, false);
        // Clearing first keeps a second join event from stacking two videos.
        binding.remoteVideoLayout.removeAllViews();
        binding.remoteVideoLayout.addView(remoteView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.coverImage.setVisibility(View.GONE);
        binding.userInfoLayout.setVisibility(View.GONE);
        binding.cancelLayout.setVisibility(View.GONE);
        binding.invitedLayout.setVisibility(View.GONE);
        binding.topUserLayout.setVisibility(View.VISIBLE);
        binding.inCallLayout.setVisibility(View.VISIBLE);
        binding.inputLayout.setVisibility(View.VISIBLE);
        binding.messageList.setVisibility(View.VISIBLE);
        binding.callTimer.setVisibility(View.VISIBLE);
        // Base set to now, so the timer starts at 00:00.
        binding.callTimer.setBase(SystemClock.elapsedRealtime());
        binding.callTimer.start();
        // Removing first keeps a repeated join from starting a second billing chain; post runs the
        // first charge right away.
        handler.removeCallbacks(consumeTask);
        handler.post(consumeTask);
        // Asks whether the user has already rated the peer, under this page's key.
        HasRateListeners.SingletonHolder.instance.requestHasRate(toString(), peerAccount, new RateUserCallback(this));
        HttpRequests.requestSimple(HI_WORDS_PATH, new RtcMatchInfoRequest(1), RtcMatchInfoResponse.class, new HiWordsResponseListener(this));
    }

    /** One minute of video chat with the peer; a refusal ends the call. */
    public final void consumeDiamond() {
        ConsumeDiamondReq req = new ConsumeDiamondReq();
        req.type = "videoChat";
        req.match = matchCall;
        req.channelId = swChannelId;
        req.targetImId = peerAccount;
        // Already set, because onRemoteUserJoined stores the uid before posting the first charge.
        req.targetUserId = remoteUid;
        ApiService.ApiServiceHolder.instance.consumeDiamond(req, new HttpResponeListenerImpl<Object>() {
            @Override
            public void onFailure(String url, final int errorCode, Throwable throwable) {
                // The failure may come off the main thread, so the note and the close are posted
                // to handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Code 9 shows the not-enough-diamonds note and 35 the VIP-expired note;
                        // any other code closes the call without a note.
                        if (errorCode == 9) {
                            ToastUtil.showToastResource(R.string.diamond_is_not_enough, 0);
                        } else if (errorCode == 35) {
                            ToastUtil.showToastResource(R.string.vip_expired, 0);
                        }
                        // A success needs no action; only a failure ends the call.
                        if (!finishing && !isDestroyed()) {
                            finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never closes the page directly; it asks for confirmation first.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.tips));
        builder.setMessage(getString(R.string.sure_hung_up));
        // OK goes through ClickDispatcher with index 1.
        builder.setPositiveButton(getString(R.string.str_ok), new ClickDispatcher(this, 1));
        builder.setNegativeButton(getString(R.string.str_cancel), new VideoCallDialogClickListener(0));
        builder.show();
    }

    @Override
    public void finish() {
        // A second call, such as a hang-up event after a timeout, returns here.
        if (finishing) {
            return;
        }
        finishing = true;
        super.finish();
        AVChatSoundPlayer.getInstance().stop();
        SwCallHelper helper = SwCallHelper.InstanceHolder.INSTANCE;
        // An unanswered invite is withdrawn or refused; any other end leaves both channels.
        if (!isCaller && incomingPending && helper.pendingInvite != null) {
            // Example: a callee who refuses before accepting still has incomingPending set, so the
            // pending invite is refused; after the peer joins both flags are false and leaveAll
            // runs.
            helper.rejectIncomingInvite(helper.pendingInvite, false);
        } else if (isCaller && outgoingPending && helper.inviteBuilder != null) {
            // A caller whose invite builder is null falls through to leaveAll instead.
            helper.cancelInvite();
        } else {
            helper.leaveAll();
        }
    }

    @Override
    public void onDestroy() {
        // Set here too, for a destroy that did not come through finish().
        finishing = true;
        stopCountdown();
        // Stops the minute charges; the chain would otherwise keep reposting after the page is
        // gone.
        handler.removeCallbacks(consumeTask);
        binding.callTimer.stop();
        AVChatSoundPlayer.getInstance().stop();
        if (answerAnimator != null) {
            answerAnimator.removeAllListeners();
            answerAnimator.cancel();
        }
        // Taken out of the helper's listener list so no more call events reach this page.
        SwCallHelper.InstanceHolder.INSTANCE.listener.listeners.remove(this);
        MessageObserver.Holder.INSTANCE.remove(toString());
        HasRateListeners.SingletonHolder.instance.removeListeners(toString());
        EventBus.getDefault().unregister(this);
        if (matchWordsPopup != null) {
            matchWordsPopup.dismiss();
        }
        // Cleared before super.onDestroy, matching the set in onCreate.
        ChattingState.Holder.INSTANCE.calling = false;
        super.onDestroy();

        // An answered call ends with the app rating after the first call and the peer's rating
        // until the user has rated the peer.
        if (answered && !exitingLogin) {
            // Read with a default of 0; a stored 0 opens the end screen. This page only reads the
            // value.
            int endedCalls = (Integer) PreferenceStore.Holder.INSTANCE.get(0, "firstCall");
            if (endedCalls == 0) {
                startActivity(new Intent(this, NERTCEndActivity.class));
            }
            if (!hasRateUser) {
                // Opened by action name, with the video tag and the peer's IM account as extras.
                Intent rate = new Intent("com.lannelio.blisslive.rate");
                rate.putExtra("intent_key_chat", GetRateListReq.VIDEO_TAG_TYPE);
                rate.putExtra("intent_key_user_im_id", peerAccount);
                startActivity(rate);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(HangUpNertcEvent event) {
        // Only a hang-up for this page's RTC channel closes it, compared ignoring case; a null
        // channel matches nothing.
        if (swChannelId != null && swChannelId.equalsIgnoreCase(event.chatId)) {
            finish();
        }
    }

    /** Any HangupEvent ends the call; a logout skips the rating screens. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitEvent(HangupEvent event) {
        // Stored before finish() so onDestroy sees it.
        exitingLogin = event.isExitLogin;
        finish();
    }

    // ---- call helper events; each is handled on the main thread ----

    /** The caller's cancel went through. */
    @Override
    public void onPrepareInvite(InviteParamBuilder builder) {
        // Cleared on the callback's thread before the post, so the finish that follows leaves the
        // channels rather than withdrawing the invite again.
        outgoingPending = false;
        handler.post(new TaskRunner(new CallEndListener(this), 14));
    }

    /** The callee accepted but the caller never joined the channel. */
    @Override
    public void onInviteSent() {
        // No finishing check is needed here; finish() returns at once on a second call.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToastResource(R.string.call_timeout, 0);
                finish();
            }
        });
    }

    /** The invite is out: a match call waits for its answer with a countdown. */
    @Override
    public void onInviteBuilt(InviteParamBuilder builder) {
        // Only a caller of a match call counts down; other invites wait without one.
        if (matchCall && isCaller) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // An answer or a close may come first, since this runs later on the main
                    // thread.
                    if (!finishing && !answered) {
                        startCountdown();
                    }
                }
            });
        }
    }

    /**
     * Incoming invites are not handled by this page.
     */
    @Override
    public void onInvited(InvitedEvent invitedEvent) {
    }

    /** The other side joined the RTC channel. */
    @Override
    public void onMediaChanged(final int uid, int elapsed) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The join is ignored once the page is closing.
                if (!finishing) {
                    onRemoteUserJoined(uid);
                }
            }
        });
    }

    /** The other side left the RTC channel. */
    @Override
    public void onNetworkChanged(final int uid, int reason) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Other uids leaving are ignored; before the peer joins remoteUid is 0.
                if (uid == remoteUid && !finishing) {
                    ToastUtil.showToastResource(R.string.other_hung_up, 0);
                    finish();
                }
            }
        });
    }

    /** The callee's accept went through: it joins the channel. */
    @Override
    public void onCallStarted() {
        // Cleared at once, so a finish() from now on leaves the channel instead of refusing the
        // accepted invite.
        incomingPending = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!finishing) {
                    joinChannel();
                }
            }
        });
    }

    /** The callee refused, or answered busy. */
    @Override
    public void onAckReceived(final InviteAckEvent event) {
        outgoingPending = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Custom info containing "i_am_busy" means busy; null or any other info counts as
                // a refusal.
                boolean busy = event.getCustomInfo() != null && event.getCustomInfo().contains("i_am_busy");
                ToastUtil.showToastResource(busy ? R.string.other_busy : R.string.avchat_has_reject, 0);
                finish();
            }
        });
    }

    /** The callee accepted: the caller joins the channel. */
    @Override
    public void onAckAccepted(InviteAckEvent event) {
        outgoingPending = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The countdown ends as soon as the callee accepts.
                if (!finishing) {
                    stopCountdown();
                    binding.tvCountdown.setVisibility(View.GONE);
                    binding.inviteText.setText(R.string.answered);
                    joinChannel();
                }
            }
        });
    }

    /** The caller withdrew the invite, or the channel was closed. */
    @Override
    public void onInviteCanceled(CanceledInviteEvent event) {
        // Cleared at once so the finish below does not try to refuse a cancelled invite.
        incomingPending = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!finishing) {
                    ToastUtil.showToastResource(R.string.avchat_call_finish, 0);
                    finish();
                }
            }
        });
    }

    /** The callee's refusal went through. */
    @Override
    public void onHangup() {
        // With the flag cleared, the later finish() takes the leave branch.
        incomingPending = false;
        handler.post(new TaskRunner(new CallEndListener(this), 14));
    }

    /** This side joined the RTC channel: its camera shows in the corner. */
    @Override
    public void onRemoteJoined(String channel, int uid, int elapsed) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (finishing) {
                    return;
                }
                // uid 0 with true gives this side's camera view.
                SurfaceView localView = SwCallHelper.InstanceHolder.INSTANCE.createVideoView(0, true);
                binding.localVideoLayout.removeAllViews();
                binding.localVideoLayout.addView(localView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                binding.localVideoLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onFailed(int code) {
        // The failure code is not used; every failure closes the page the same way.
        handler.post(new TaskRunner(new CallEndListener(this), 14));
    }

    /** Nobody answered within the ring time. */
    @Override
    public void onTimeout() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The caller sees a no-pick-up note, the callee a timeout note.
                ToastUtil.showToastResource(isCaller ? R.string.avchat_no_pick_up : R.string.call_timeout, 0);
                finish();
            }
        });
    }

    /** Closes the page once the call helper reports the call over (TaskRunner kind 14). */
    public static final class CallEndListener {
        /**
         * Holds only the page.
         */
        public final RtcVideoCallActivity activity;

        public CallEndListener(RtcVideoCallActivity activity) {
            this.activity = activity;
        }
    }

    /** Shows a gift sent while the page was in the background once it is resumed, then removes itself. */
    public static final class PendingMessageObserver implements LifecycleEventObserver {
        public final RtcVideoCallActivity activity;
        public final GiftInfo message;

        public PendingMessageObserver(RtcVideoCallActivity activity, GiftInfo message) {
            this.activity = activity;
            this.message = message;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                // Removed before showing, so the gift shows on the first resume only.
                source.getLifecycle().removeObserver(this);
                activity.showSentMessage(message);
            }
        }
    }

    /** The text messages of the call, the peer's and the user's. */
    public static final class CallMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * sendText appends to this list, and the adapter shows it in list order.
         */
        public final List<IMMessage> messages = new ArrayList<>();
        public UserBean user;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_message, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is made.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * Binding casts the item's root view to TextView, so item_call_message needs a TextView as
         * its root.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(messages.get(position).getContent());
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
