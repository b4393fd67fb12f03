/*
 * Runs a one-to-one chat screen. onCreateView builds the view binding by hand from the layout.
 * onActivityCreated builds a message list presenter and an input panel for the session named in
 * the fragment arguments. Received SDK messages, EventBus events and callbacks from the presenter,
 * panel and sender all act on the shared messagePanel and msgSendLayout. The lifecycle order
 * matters: onCreate registers with EventBus, onCreateView binds views, onActivityCreated wires the
 * panels and observers, onResume and onPause set and clear the chatting session, and onDestroy
 * undoes the registrations. Private-photo messages pass through a config request, an optional
 * confirmation dialog and a consume request.
 */
package com.lannelio.woochat.chat.fragment;

import app.chat.input.BaseBindingFragment;
import app.chat.input.MessageListPresenter;
import app.chat.input.FragmentHolder;
import app.chat.input.MessageInputPanel;
import app.chat.input.NotifyAdapterTask;
import app.chat.input.RefreshTask;
import app.chat.input.UploadProgressListener;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import storage.PreferenceStore;

import app.chat.session.MessagePanelListener;
import app.chat.session.SessionContext;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.chat.atcholder.AVChatAction;
import com.lannelio.woochat.chat.atcholder.BaseAction;
import com.lannelio.woochat.chat.atcholder.CustomMsgStrategyPictureAttachment;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woochat.chat.atcholder.CustomPreviewNERTCMsgAttachment;
import com.lannelio.woochat.chat.atcholder.FaceAction;
import com.lannelio.woochat.chat.atcholder.ImageAction;
import com.lannelio.woochat.chat.http.SessionCustomization;
import com.lannelio.woochat.chat.views.EmojiUnicodePickerView;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.ConsumePriPhotoReq;
import com.lannelio.woodata.entities.request.GetPrivateImageConfigReq;
import com.lannelio.woodata.entities.response.ConsumeStoneByPrivatePhotoRsp;
import com.lannelio.woodata.entities.response.GetPrivateImageConfigRsp;
import com.lannelio.woodata.event.CallVideoEvent;
import com.lannelio.woodata.event.CallVoiceEvent;
import com.lannelio.woodata.event.LocationUpdateEvent;
import com.lannelio.woodata.event.OnSaveMsgEvent;
import com.lannelio.woodata.event.PayFinishEvent;
import com.lannelio.wooui.activity.BaseWooActivity;

import app.call.AudioMessagePlayer;
import app.call.ConsumePhotoHolder;
import app.call.ConsumePrivatePhotoCallback;
import app.call.PrivateImageConfigCallback;
import app.call.PrivatePhotoDialog;

import com.lannelio.woochat.databinding.BottomLayoutBinding;
import app.chat.databinding.GiftLayoutBinding;
import app.chat.databinding.MessageFragmentBinding;

import app.net.ApiService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import util.ViewFinder;
import app.log.FileLogger;
import app.log.Logger;

import com.lannelio.woochat.databinding.TextLayoutBinding;

import app.chat.res.AnimatorRes;
import com.lannelio.blisslive.R;

import device.DeviceIds;
import stats.CallManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;


import app.chat.event.MessageHolder;
import app.chat.dialog.LoadingDialog;

import state.ChattingState;

import app.chat.data.AppLogger;
import app.chat.data.ChatStatListener;
import app.chat.data.GiftManager;

import app.chat.adapter.MessageListAdapter;

/**
 * Serves as the MessagePanelListener given to the SessionContext and as the SendCallback given to
 * MessageSendUtils, so the presenter, input panel and sender report back here. Most callbacks
 * dereference messagePanel or msgSendLayout, and those exist only after onActivityCreated has run.
 */
public class MessageFragment extends BaseBindingFragment<MessageFragmentBinding> implements MessagePanelListener, MessageSendUtils.SendCallback {

    /**
     * Input panel for the current session. Its toString() is the key under which AppLogger,
     * ChatStatListener and GiftManager callbacks are cleared, both when the panel is replaced and
     * in onDestroy.
     */
    public MessageInputPanel msgSendLayout;
    public SessionCustomization customization;
    // p2p对方Account或者群id
    public String account;
    /**
     * Session type read from the arguments; onResume registers it again as the chatting session.
     */
    public SessionTypeEnum sessionType;

    /**
     * List presenter whose adapter data is the list that the EventBus handlers below scan by UUID.
     */
    public MessageListPresenter messagePanel;
    /**
     * Main-looper handler used for the delayed gift animation task; onDestroy drops everything
     * still queued on it.
     */
    public Handler handler= new Handler(Looper.getMainLooper());

    /**
     * Partner passed in the arguments. When it is null, getUserId returns 0 and no private-image
     * config is requested.
     */
    public UserBean userBean;

    public GetPrivateImageConfigRsp privateImageConfig; // 开关的配置


    /**
     * Created again for each view in onActivityCreated and bound to the view lifecycle owner;
     * reSendMessage goes through it.
     */
    public MessageSendUtils sendUtils;

    public static final int defaultRequestCode = 0;

    /**
     * Created on first use and then reused, with its listener replaced for each message.
     */
    public PrivatePhotoDialog priPhotoDialog;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.currentTimeMillis();

        FileLogger.logErrorToFile("MessageFragment", " onActivityCreated time=" + CallManager.currentTime());


        // getArguments() must return a bundle, because the account, type, anchor, partner and
        // customization are all read from it.
        Bundle arguments = getArguments();
        account = arguments.getString("account");
        sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        IMMessage anchor = (IMMessage) arguments.getSerializable("anchor");
        userBean = (UserBean) arguments.getSerializable("userBean");
        customization = (SessionCustomization) arguments.getSerializable("customization");

        // reload messages
        SessionContext context = new SessionContext(getActivity(), account, sessionType, this);
        // Panels left from a destroyed view are released first, so they are built again on the
        // new view. The adapter data is cleared
        // and a fresh loader is built, so the list for the new session context does not start with
        // the old session's messages.
        if (messagePanel != null) {
            // Passing false stops the old presenter's observers before it is dropped, so the
            // discarded presenter no longer receives updates.
            messagePanel.registerObservers(false);
            messagePanel = null;
        }
        if (messagePanel == null) {
            // Uses the binding assigned in onCreateView, so this method must run after that view
            // has been created.
            messagePanel = new MessageListPresenter(context, binding, anchor, userBean);
        } else {
            messagePanel.sessionInfo = context;
            BaseQuickAdapter adapter = messagePanel.adapter;
            if (adapter != null) {
                adapter.getData().clear();
                messagePanel.adapter.notifyDataSetChanged();
            }
            MessageListPresenter.MessageLoadState loader = messagePanel.new MessageLoadState(anchor, false);
            messagePanel.queryHelper = loader;
            if (loader.fromHistory) {
                loader.pullHistory();
            } else {
                loader.queryMessages(QueryDirectionEnum.QUERY_OLD);
            }
            FileLogger.logErrorToFile("MessageListPanelEx",
                    "reload() method, sessionId:" + account + ",time=" + CallManager.currentTime());
        }
        // input panel
        if (msgSendLayout != null) {
            // Releases what the old panel holds before it is dropped: callbacks kept under its
            // toString() key, work queued on its handler, and its audio recorder.
            AppLogger.InstanceHolder.instance.clearCallbacks(msgSendLayout.toString());
            ChatStatListener.Holder.instance.clear(msgSendLayout.toString());
            GiftManager.InstanceHolder.instance.clearCallbacks(msgSendLayout.toString());
            if (msgSendLayout.handler != null)
                msgSendLayout.handler.removeCallbacksAndMessages(null);
            if (msgSendLayout.audioRecorder != null) {
                msgSendLayout.audioRecorder.destroyAudioRecorder();
            }
            msgSendLayout = null;
        }
        if (msgSendLayout == null) {
            // Actions are added in a fixed order: image, then face, then video unless the
            // partner's type is "3", then any actions supplied by the customization.
            List<BaseAction> actions = new ArrayList<>();
            actions.add(new ImageAction());
            actions.add(new FaceAction());
            // The host must be a P2PMessageActivity, or the cast throws. Its partner must also be
            // non-null, because partner.type is read.
            P2PMessageActivity p2PMessageActivity = (P2PMessageActivity) getActivity();
            UserBean partner = p2PMessageActivity.partner;
            if (!"3".equals(partner.type)) {
                actions.add(new AVChatAction(CallType.VIDEO, p2PMessageActivity.partner));
            }
            String country = p2PMessageActivity.partner.country;
            if (customization != null && customization.actions != null) {
                actions.addAll(customization.actions);
            }
            msgSendLayout = new MessageInputPanel(context, binding, actions);
        } else {
            msgSendLayout.session = context;
        }
        sendUtils = new MessageSendUtils(getViewLifecycleOwner(), this);
        // Registers messageObserver for received messages. onDestroy makes the same call with
        // false, so the registration stays paired.
        NIMClient.getService(MsgServiceObserve.class)
                .observeReceiveMessage(messageObserver, true);
        // 获取私密照配置
        if (userBean != null) {
            // While privateImageConfig is null, handlePriPhotoAttachment always shows the
            // confirmation dialog.
            getPrivateImageConfig(userBean.userStringId);
        }
    }

    /**
     * Sends the partner's id in a GetPrivateImageConfigReq. The reply goes to a
     * PrivateImageConfigCallback that reaches this fragment through a FragmentHolder, and the
     * fragment itself is also passed to requestObject.
     */
    private void getPrivateImageConfig(String userId) {
        GetPrivateImageConfigReq req = new GetPrivateImageConfigReq(userId);
        PrivateImageConfigCallback callback = new PrivateImageConfigCallback(new FragmentHolder(this));
        ApiService.ApiServiceHolder.instance.requests
                .requestObject("/WGmq9Vu1s_lCuLgGgjWEEw==/df6_twED3GtGRk7bdtf_Up5THEF7h0qYo_IP9xm2jpZ6qYzJxn5wxNXPHn6nxZkT", req, GetPrivateImageConfigRsp.class, this, callback);
    }

    /**
     * Unlocks a private-photo message. The attachment must be a CustomMsgStrategyPictureAttachment
     * or the cast throws. Its photo id must parse as a long, since Long.parseLong throws
     * NumberFormatException on an empty or non-numeric id. userBean must be non-null. The request
     * carries the photo id, the partner's IM id and the message UUID, and the reply goes to a
     * ConsumePrivatePhotoCallback holding this fragment and the message.
     */
    public final void consumePrivatePhoto(IMMessage imMessage) {
        CustomMsgStrategyPictureAttachment attach = (CustomMsgStrategyPictureAttachment) imMessage.getAttachment();
        ConsumePriPhotoReq req = new ConsumePriPhotoReq(Long.parseLong(attach.getPhotoId()), userBean.imId, imMessage.getUuid());
        ConsumePhotoHolder holder = new ConsumePhotoHolder(this, imMessage);
        ApiService apiService = ApiService.ApiServiceHolder.instance;
        ConsumePrivatePhotoCallback callback = new ConsumePrivatePhotoCallback(holder);
        apiService.requests.requestObject("/x3L6n_NEc4iuPsPGQilT1g==/MJPaTOZPc5vwh9GbkK-T5y9keFTc36LZIR3AdfbjqCc=", req, ConsumeStoneByPrivatePhotoRsp.class, this, callback);
    }

    /**
     * Set only in onDestroy; startRingAnimation checks it so that it stops restarting itself.
     */
    public boolean isDestroyed = false;
    @Override
    public final void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        EventBus.getDefault().unregister(this);

        AppLogger.InstanceHolder.instance.clearCallbacks(this.toString());
        ChatStatListener.Holder.instance.clear(this.toString());
        GiftManager.InstanceHolder.instance.clearCallbacks(this.toString());


        if (msgSendLayout != null) {
            AppLogger.InstanceHolder.instance.clearCallbacks(msgSendLayout.toString());
            ChatStatListener.Holder.instance.clear(msgSendLayout.toString());
            GiftManager.InstanceHolder.instance.clearCallbacks(msgSendLayout.toString());
        }

        this.messagePanel.registerObservers(false);

        NIMClient.getService(MsgServiceObserve.class)
                .observeReceiveMessage(messageObserver, false);

        if (msgSendLayout != null) {
            if (msgSendLayout.handler != null)
                msgSendLayout.handler.removeCallbacksAndMessages(null);

            if (msgSendLayout.audioRecorder != null) {

                msgSendLayout.audioRecorder.destroyAudioRecorder();
            }
        }

        // Drops any task still queued on this fragment's handler, such as the GiftAnimRunnable
        // posted in onCreateView.
        handler.removeCallbacksAndMessages(null);
        FileLogger.logErrorToFile("MessageFragment", "onDestroy,time=" + CallManager.currentTime());
    }

    @Override
    public final void onPause() {
        super.onPause();
        {
            ChattingState chattingState = ChattingState.Holder.INSTANCE;
            String noneAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
            SessionTypeEnum noneType = SessionTypeEnum.None;
            chattingState.account = noneAccount;
            chattingState.sessionType = noneType;
            NIMClient.getService(MsgService.class).setChattingAccount(noneAccount, noneType);
        }

        // msgSendLayout must already exist here; whether a recorder is present decides if
        // stopRecording is called.
        if (msgSendLayout.audioRecorder != null) {
            msgSendLayout.stopRecording(true);
        }

        FragmentActivity activity = messagePanel.sessionInfo.activity;
        AudioMessagePlayer player = AudioMessagePlayer.getInstance();
        player.stopPlayback();
        FileLogger.logErrorToFile("MessageFragment", "onPause,time=" + CallManager.currentTime());
    }

    @Override
    public final void onResume() {
        super.onResume();
        MessageListPresenter panel = messagePanel;
        boolean earphoneMode = DeviceIds.appContext.getSharedPreferences("UIKit." + DeviceIds.account, 0)
                .getBoolean("KEY_EARPHONE_MODE", false);
        FragmentActivity activity = panel.sessionInfo.activity;
        AudioMessagePlayer.getInstance().setEarphoneMode(earphoneMode);
        ChattingState chattingState = ChattingState.Holder.INSTANCE;
        chattingState.account = account;
        chattingState.sessionType = sessionType;
        NIMClient.getService(MsgService.class).setChattingAccount(account, sessionType);
        // Stream 0 is AudioManager.STREAM_VOICE_CALL, so the volume keys adjust that stream while
        // this chat is in front.
        getActivity().setVolumeControlStream(0);
        FileLogger.logErrorToFile("MessageFragment", "onResume,time=" + CallManager.currentTime());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MessageInputPanel panel = msgSendLayout;
        if (resultCode == -1) {
            // 第8-15位为action序号+1，低8位为原始requestCode
            int index = requestCode << 16 >> 24;
            if (index != 0) {
                int actionIndex = index - 1;
                if (actionIndex < 0 || actionIndex >= panel.pickers.size()) {
                    Logger.error("MsgSendLayout", "request code out of actions' range");
                } else {
                    BaseAction action = panel.pickers.get(actionIndex);
                    if (action != null) {
                        // Only the low 8 bits of the request code are passed on to the action.
                        action.onActivityResult(requestCode & 0xff, resultCode, data);
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the @Subscribe handlers below, and onDestroy unregisters them. Most of the
        // handlers use messagePanel or msgSendLayout without a null check.
        EventBus.getDefault().register(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and builds the nested bindings by hand. Each required view is looked
        // up in turn, and id and parent are updated before each lookup. If a view is missing, the
        // labelled block is left and the exception names that view.
        View root = inflater.inflate(R.layout.woo_im_msg_fragment, container, false);
        // 逐个查找必需的控件，缺失时抛出异常
        View parent = root;
        int id = R.id.bottom_layout;
        missingView:
        {
            View bottomView = ViewFinder.findChildViewById(id, root);
            // Breaking out skips the rest of the block and reaches the throw with id still holding
            // the view that was not found.
            if (bottomView == null) break missingView;
            parent = bottomView;
            id = R.id.emoticon_picker_view;
            EmojiUnicodePickerView emojiPickerView = (EmojiUnicodePickerView) ViewFinder.findChildViewById(id, bottomView);
            if (emojiPickerView == null) break missingView;
            id = R.id.layout_gift;
            View giftView = ViewFinder.findChildViewById(id, bottomView);
            if (giftView == null) break missingView;
            GiftLayoutBinding giftBinding = GiftLayoutBinding.bind(giftView);
            id = R.id.layout_novip;
            LinearLayout layoutNoVip = (LinearLayout) ViewFinder.findChildViewById(id, bottomView);
            if (layoutNoVip == null) break missingView;
            id = R.id.layout_waiting;
            LinearLayout layoutWaiting = (LinearLayout) ViewFinder.findChildViewById(id, bottomView);
            if (layoutWaiting == null) break missingView;
            id = R.id.messageActivityBottomLayout;
            LinearLayout messageActivityBottomLayout = (LinearLayout) ViewFinder.findChildViewById(id, bottomView);
            if (messageActivityBottomLayout == null) break missingView;
            id = R.id.msg_text_layout;
            View textView = ViewFinder.findChildViewById(id, bottomView);
            if (textView == null) break missingView;

            parent = textView;
            id = R.id.audioRecord;
            Button audioRecord = (Button) ViewFinder.findChildViewById(id, textView);
            if (audioRecord == null) break missingView;
            id = R.id.audioTextSwitchFL;
            FrameLayout audioTextSwitchFL = (FrameLayout) ViewFinder.findChildViewById(id, textView);
            if (audioTextSwitchFL == null) break missingView;
            id = R.id.btnAudioMsg;
            ImageView btnAudioMsg = (ImageView) ViewFinder.findChildViewById(id, textView);
            if (btnAudioMsg == null) break missingView;
            id = R.id.btnMoreFuntionInText;
            ImageView btnMoreFuntionInText = (ImageView) ViewFinder.findChildViewById(id, textView);
            if (btnMoreFuntionInText == null) break missingView;
            id = R.id.btnTextMsg;
            ImageView btnTextMsg = (ImageView) ViewFinder.findChildViewById(id, textView);
            if (btnTextMsg == null) break missingView;
            id = R.id.buttonSendMessage;
            TextView buttonSendMessage = (TextView) ViewFinder.findChildViewById(id, textView);
            if (buttonSendMessage == null) break missingView;
            id = R.id.editTextMsg;
            EditText editTextMsg = (EditText) ViewFinder.findChildViewById(id, textView);
            if (editTextMsg == null) break missingView;
            id = R.id.moreFL;
            FrameLayout moreFL = (FrameLayout) ViewFinder.findChildViewById(id, textView);
            if (moreFL == null) break missingView;
            id = R.id.sendFL;
            FrameLayout sendFL = (FrameLayout) ViewFinder.findChildViewById(id, textView);
            if (sendFL == null) break missingView;
            id = R.id.switchFL;
            FrameLayout switchFL = (FrameLayout) ViewFinder.findChildViewById(id, textView);
            if (switchFL == null) break missingView;
            // The msg_text_layout view must be a RelativeLayout. It is passed to the text binding
            // both as its root and as its last argument.
            RelativeLayout textRoot = (RelativeLayout) textView;
            TextLayoutBinding textBinding = new TextLayoutBinding(textRoot, audioRecord, audioTextSwitchFL,
                    btnAudioMsg, btnMoreFuntionInText, btnTextMsg, buttonSendMessage, editTextMsg,
                    moreFL, sendFL, switchFL, textRoot);

            parent = bottomView;
            id = R.id.rl_noVip;
            RelativeLayout rlNoVip = (RelativeLayout) ViewFinder.findChildViewById(id, bottomView);
            if (rlNoVip == null) break missingView;
            BottomLayoutBinding bottomBinding = new BottomLayoutBinding((RelativeLayout) bottomView,
                    emojiPickerView, giftBinding, layoutNoVip, layoutWaiting, messageActivityBottomLayout,
                    textBinding, rlNoVip);

            parent = root;
            id = R.id.fl_audio_chat;
            FrameLayout flAudioChat = (FrameLayout) ViewFinder.findChildViewById(id, root);
            if (flAudioChat == null) break missingView;
            id = R.id.fl_gift_chat;
            FrameLayout flGiftChat = (FrameLayout) ViewFinder.findChildViewById(id, root);
            if (flGiftChat == null) break missingView;
            id = R.id.flPlayAudio;
            FrameLayout flPlayAudio = (FrameLayout) ViewFinder.findChildViewById(id, root);
            if (flPlayAudio == null) break missingView;
            id = R.id.iv_audio_chat;
            // iv_audio_chat, ll_qa_title and msg_list_container are only checked for presence and
            // are not kept in the binding.
            if ((ImageView) ViewFinder.findChildViewById(id, root) == null) break missingView;
            id = R.id.iv_gift_light;
            ImageView ivGiftLight = (ImageView) ViewFinder.findChildViewById(id, root);
            if (ivGiftLight == null) break missingView;
            id = R.id.iv_gift_quick;
            ImageView ivGiftQuick = (ImageView) ViewFinder.findChildViewById(id, root);
            if (ivGiftQuick == null) break missingView;
            id = R.id.iv_video_chat;
            FrameLayout ivVideoChat = (FrameLayout) ViewFinder.findChildViewById(id, root);
            if (ivVideoChat == null) break missingView;
            id = R.id.iv_video_chat_in;
            ImageView ivVideoChatIn = (ImageView) ViewFinder.findChildViewById(id, root);
            if (ivVideoChatIn == null) break missingView;
            id = R.id.ll_qa_title;
            if ((LinearLayout) ViewFinder.findChildViewById(id, root) == null) break missingView;
            id = R.id.ll_video_kiss;
            LinearLayout llVideoKiss = (LinearLayout) ViewFinder.findChildViewById(id, root);
            if (llVideoKiss == null) break missingView;
            id = R.id.llt_qa_answer;
            LinearLayout lltQaAnswer = (LinearLayout) ViewFinder.findChildViewById(id, root);
            if (lltQaAnswer == null) break missingView;
            id = R.id.msgList;
            RecyclerView msgList = (RecyclerView) ViewFinder.findChildViewById(id, root);
            if (msgList == null) break missingView;
            id = R.id.msg_list_container;
            if ((FrameLayout) ViewFinder.findChildViewById(id, root) == null) break missingView;
            id = R.id.rlt_qa;
            RelativeLayout rltQa = (RelativeLayout) ViewFinder.findChildViewById(id, root);
            if (rltQa == null) break missingView;
            id = R.id.srl_layout;
            SmartRefreshLayout srlLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(id, root);
            if (srlLayout == null) break missingView;
            id = R.id.timer;
            Chronometer timer = (Chronometer) ViewFinder.findChildViewById(id, root);
            if (timer == null) break missingView;
            id = R.id.timer_tip;
            TextView timerTip = (TextView) ViewFinder.findChildViewById(id, root);
            if (timerTip == null) break missingView;
            id = R.id.timer_tip_container;
            LinearLayout timerTipContainer = (LinearLayout) ViewFinder.findChildViewById(id, root);
            if (timerTipContainer == null) break missingView;
            id = R.id.tv_qa_title;
            TextView tvQaTitle = (TextView) ViewFinder.findChildViewById(id, root);
            if (tvQaTitle == null) break missingView;

            // The inflated root must be a LinearLayout for this cast.
            binding = new MessageFragmentBinding((LinearLayout) root, bottomBinding, flAudioChat,
                    flGiftChat, flPlayAudio, ivGiftLight, ivGiftQuick,
                    ivVideoChat, ivVideoChatIn, llVideoKiss, lltQaAnswer,
                    msgList, rltQa, srlLayout, timer,
                    timerTip, timerTipContainer, tvQaTitle);
            // Both animations start only after binding is assigned, because they read their target
            // views from it.
            startRingAnimation();

            AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), AnimatorRes.animator_chat_gift_light);
            animatorSet.setTarget(binding.ivGiftLight);
            animatorSet.start();
            // GiftAnimRunnable runs one second later on this fragment's handler, which onDestroy
            // clears.
            handler.postDelayed(new GiftAnimRunnable(this), 1000);
            return binding.rootView;
        }
        // Reached only through a break. parent's resources turn id into its full resource name for
        // the message.
        String resourceName = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayFinishEvent e) {
        FileLogger.logErrorToFile("MessageFragment", "onMessageEvent start,time=" + CallManager.currentTime());
        MessageInputPanel panel = msgSendLayout;
        AppLogger.InstanceHolder.instance.checkVip(panel.toString(), new UploadProgressListener(panel));
        panel.checkCanSendMessage();
        FileLogger.logErrorToFile("MessageFragment", "onMessageEvent end,time=" + CallManager.currentTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceCallEvent(CallVoiceEvent e) {
        msgSendLayout.startCall(CallType.AUDIO, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCallEvent(CallVideoEvent e) {
        if(!TextUtils.isEmpty(e.eventTag)&&e.eventTag.equals("click to call")){
            msgSendLayout.startCall(CallType.VIDEO, true);
        }else{
            msgSendLayout.startCall(CallType.VIDEO, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveMsgEvent(OnSaveMsgEvent<IMMessage> e) {
        messagePanel.saveMessage(e.t);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMsgEvent(IMMessage event) {
        if (messagePanel == null) {
            return;
        }

        int pos = 0;
        for (IMMessage msg : messagePanel.adapter.getData()) {
            if (msg.getUuid().equals(event.getUuid())) {
                msg.setStatus(MsgStatusEnum.read);
                messagePanel.adapter.notifyItemChanged(pos);
                break;
            }
            pos++;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageTranslateEvent(MessageHolder event) {
        if (event.message == null) {
            return;
        }
        int pos = 0;
        for (IMMessage msg : messagePanel.adapter.getData()) {
            if (msg.getUuid().equals(event.message.getUuid())) {
                messagePanel.adapter.setData(pos, event.message);
                break;
            }
            pos++;
        }
        messagePanel.handler.postDelayed(new RefreshTask(messagePanel), 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMsgEvent(LocationUpdateEvent<IMMessage> event) {
        MessageListPresenter panel = this.messagePanel;
        IMMessage message = event.t;
        int index = 0;

        IMMessage msg;
        for (Iterator iterator = panel.adapter.getData().iterator(); iterator.hasNext(); ++index) {
            msg = (IMMessage) iterator.next();
            if (msg.getUuid().equals(message.getUuid())) {
                panel.adapter.setData(index, message);
                break;
            }
        }

    }
    /**
     * Registered with the SDK in onActivityCreated and removed in onDestroy; it forwards each
     * batch of received messages.
     */
    public Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            MessageFragment.this.onMessagesReceived(messages);
        }
    };

    /**
     * 消息接收观察者
     */

    private void onMessagesReceived(List<IMMessage> messages) {
        // A null or empty batch is ignored.
        if (!ViewFinder.isEmpty(messages)) {
            MessageListPresenter messagePanel = this.messagePanel;
            // Whether the list was at the bottom is measured before the new messages are added.
            // Example: with 10 rows scrollToBottomIdx is 9, so if row 9 is fully visible the list
            // follows new messages, but if only row 7 is, the list stays put. With no rows both
            // values are -1, and the list scrolls.
            int lastVisibleIdx = ((LinearLayoutManager) messagePanel.binding.recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            int scrollToBottomIdx = messagePanel.adapter.getItemCount() - 1;

            boolean idxGreatThanCount = lastVisibleIdx >= scrollToBottomIdx;
            boolean hasNewMessage = false;
            List<IMMessage> newMessageList = new ArrayList<>(messages.size());

            for (IMMessage msg : messages) {
                // Custom call attachments are marked draft before filtering.
                // CustomNERTCMsgAttachment is marked only when isNeedDelayShow() is true, and
                // CustomPreviewNERTCMsgAttachment is always marked.
                if (msg.getMsgType().getValue() == MsgTypeEnum.custom.getValue() && msg.getAttachment() instanceof CustomNERTCMsgAttachment) {
                    if (((CustomNERTCMsgAttachment) msg.getAttachment()).isNeedDelayShow()) {
                        msg.setStatus(MsgStatusEnum.draft);
                    }
                } else if (msg.getMsgType().getValue() == MsgTypeEnum.custom.getValue() && msg.getAttachment() instanceof CustomPreviewNERTCMsgAttachment) {
                    msg.setStatus(MsgStatusEnum.draft);
                }

                // Only messages accepted by isValidMessage reach the presenter's list and
                // newMessageList.
                if (messagePanel.isValidMessage(msg)) {
                    messagePanel.messages.add(msg);
                    newMessageList.add(msg);
                    hasNewMessage = true;
                }
            }

            if (hasNewMessage) {
                // Appending and then sorting with MESSAGE_COMPARATOR keeps the list in the
                // comparator's order. The adapter is redrawn once per batch, not once per message.
                if (messagePanel.messages.size() != 0) {
                    Collections.sort(messagePanel.messages, MessageListPresenter.MESSAGE_COMPARATOR);
                }
                messagePanel.adapter.notifyDataSetChanged();
                messagePanel.onMessageListChanged();
            }

            // Scrolls only when the batch's last message is valid and the list was already at the
            // bottom, so a reader looking at older messages is not pulled down.
            if (messagePanel.isValidMessage(messages.get(messages.size() - 1)) && idxGreatThanCount) {
                messagePanel.scrollToBottom();
            }
        }
    }

    @Override
    public final void scrollToLatest() {
        // Posts a RefreshTask on the presenter's handler after 200 ms, the same delay used after a
        // translation.
        messagePanel.handler.postDelayed(new RefreshTask(messagePanel), 200);
    }

    @Override
    public final void reloadMessages() {
        callActivityHook();
    }

    @Override
    public final void onMessagePrepared(IMMessage msg) {
        MessageListPresenter panel = this.messagePanel;
        // A message from another session is dropped; a matching one is appended to the adapter and
        // the list scrolls to it.
        if (!panel.sessionInfo.sessionId.equals(msg.getSessionId())) return;

        List<IMMessage> list = new ArrayList(1);
        list.add(msg);
        panel.adapter.addData(msg);
        panel.scrollToBottom();
    }

    @Override
    public final long getUserId() {
        // Returns 0 when userBean is null.
        return userBean != null ? userBean.userId : 0;
    }

    @Override
    public final void setAudioMode(int mode) {
        // Mode 1 turns the adapter's vipMode on, and any other value turns it off, after which the
        // adapter is fully redrawn. With a null adapter only the presenter's audioMode is
        // recorded.
        MessageListPresenter panel = messagePanel;
        panel.audioMode = mode;
        MessageListAdapter adapter = panel.adapter;
        if (adapter != null) {
            adapter.vipMode = mode == 1;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void reSendMessage(IMMessage message) {
        // Resending goes through sendUtils.checkFreeMessage, and sendUtils exists only after
        // onActivityCreated.
        sendUtils.checkFreeMessage(message);
    }

    @Override
    public final void onResultReady() {
        // Starts the activity for the vip action through the panel's session activity; does
        // nothing if the panel was never built.
        if (msgSendLayout != null) {
            Intent intent = new Intent("com.lannelio.blisslive.vip");
            msgSendLayout.session.activity.startActivity(intent);
        }
    }

    @Override
    public final void onCheckComplete() {
        // Posts a NotifyAdapterTask on the presenter's handler instead of running it inline.
        messagePanel.handler.post(new NotifyAdapterTask(messagePanel));
    }

    @Override
    public final void showLoading(int resId) {
        // 没有指定文案时显示默认的加载文案
        int textId = resId > 0 ? resId : R.string.str_loading;
        String text = getResources().getString(textId);
        // The text is stored on the host's loadingDialog, and it is set on the title at once if
        // the dialog's view is bound and the text is non-empty. Message 10001 is then removed and
        // sent again after 200 ms, so several calls in quick succession leave only one queued. A
        // host that is not a BaseWooActivity gets nothing.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseWooActivity) {
            BaseWooActivity wooActivity = (BaseWooActivity) activity;
            LoadingDialog loadingDialog = wooActivity.loadingDialog;
            loadingDialog.message = text;
            if (loadingDialog.binding != null && !TextUtils.isEmpty(text)) {
                loadingDialog.binding.titleText.setText(text);
            }
            wooActivity.handler.removeMessages(10001);
            wooActivity.handler.sendEmptyMessageDelayed(10001, 200L);
        }
    }

    @Override
    public final void hideRecordPanel() {
        msgSendLayout.dismissPanels(false);
    }


    /**
     * Plays the phone animator on ivVideoChatIn, and when it ends loads and starts a fresh one,
     * looping until onDestroy sets isDestroyed. binding must already be set.
     */
    public final void startRingAnimation() {
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), AnimatorRes.animator_chat_phone);
        animatorSet.setTarget(binding.ivVideoChatIn);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isDestroyed) {
                    startRingAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    public final void showPriPhotoDialog(IMMessage imMessage) {
        // One dialog instance is kept. Each call swaps in a callback for the new message before
        // showing the dialog under the tag priPhotoDialog.
        if (priPhotoDialog == null) {
            priPhotoDialog = new PrivatePhotoDialog();
        }
        PrivatePhotoDialog dialog = priPhotoDialog;
        dialog.listener = new PrivatePhotoCallback(this, imMessage);
        dialog.show(getChildFragmentManager(), "priPhotoDialog");
    }

    /**
     * The private photo dialog's listener: the chat and the message to unlock. The dialog's
     * confirm button (IndexedClickListener kind 22) reads both.
     */
    public static final class PrivatePhotoCallback implements PrivatePhotoDialog.Listener {
        public final MessageFragment fragment;
        public final IMMessage message;

        public PrivatePhotoCallback(MessageFragment fragment, IMMessage message) {
            this.fragment = fragment;
            this.message = message;
        }

        @Override
        public void onBackClick() {}

        @Override
        public void onNeverPrompt(boolean alwaysPrompt) {
        }

        @Override
        public void onOpenReceiveSettings() {
        }

        @Override
        public void onSure(boolean neverPrompt) {
            fragment.consumePrivatePhoto(message);
        }
    }


    @Override
    public final void handlePriPhotoAttachment(IMMessage imMessage) {
        // Shows the dialog when no config has been received or alwaysPrompt is set. Otherwise the
        // stored showPriPhotoDialogCount decides: 0, which is also the default when unset, shows
        // the dialog, and any other value unlocks directly. Example: config present, alwaysPrompt
        // false, count 2 means consumePrivatePhoto runs with no dialog.
        GetPrivateImageConfigRsp config = this.privateImageConfig;
        if (config == null || config.alwaysPrompt) {
            showPriPhotoDialog(imMessage);
        } else {
            SharedPreferences priPref = PreferenceStore.Holder.INSTANCE.preferences;

            if (priPref.getInt("showPriPhotoDialogCount", 0) == 0) {
                showPriPhotoDialog(imMessage);
            } else {
                // 不弹窗，直接消耗石头
                consumePrivatePhoto(imMessage);
            }
        }
    }
}
