/*
 * Drives the message list of one chat session. The constructor wires the RecyclerView, refresh
 * layout and adapter, starts the first page query through the inner MessageLoadState, then
 * registers IM SDK observers. Status, progress, delete and user-info events update rows in the
 * messages list and adapter, posting row redraws to a main-looper handler. After each load or
 * change, updateAnswerView reads the last adapter item to choose between three views: the question
 * panel with answer buttons, the reply-success layout, or the VIP button. Calling
 * registerObservers(false) with the same field instances undoes the registration made by the
 * constructor.
 */
package app.chat.input;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.lannelio.woochat.chat.atcholder.AnswerCustomMsgAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgQuestionAttachment;
import com.lannelio.woodata.entities.Answer;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;

import app.call.ParamCollector;
import app.chat.adapter.MessageListAdapter;
import app.chat.databinding.MessageFragmentBinding;
import com.lannelio.blisslive.R;
import app.chat.session.ListCallback;
import app.chat.session.SessionContext;
import stats.CallManager;
import device.DeviceIds;
import app.log.FileLogger;
import app.log.Logger;
import app.log.ToastUtil;
import state.AppStateHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MessageListPresenter {
    /**
     * Ascending-time comparator shared by all instances.
     */
    public static final MessageComparator MESSAGE_COMPARATOR = new MessageComparator();
    public final UserBean user;
    /**
     * Registered through observeMsgStatus. Each status event for this session, as judged by
     * isValidMessage, is logged and passed to onMessageAdded.
     */
    public final Observer<IMMessage> messageObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if (MessageListPresenter.this.isValidMessage(message)) {
                Logger.info("MessageListPanelEx", String.format("content: %s, callbackExt: %s", new Object[]{message.getContent(), message.getCallbackExtension()}));
                MessageListPresenter.this.onMessageAdded(message);
            }
        }
    };
    /**
     * Transfer events only trigger a redraw of the matching row. The bounds check skips uuids not
     * in the list, and the redraw is posted to the main-looper handler.
     */
    public final Observer<AttachmentProgress> progressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress progress) {
            MessageListPresenter presenter = MessageListPresenter.this;
            int index = presenter.indexOfUuid(progress.getUuid());
            if (index >= 0 && index < presenter.messages.size()) {
                IMMessage item = (IMMessage) presenter.messages.get(index);
                long progress2 = progress.getTransferred();
                long total = progress.getTotal();
                presenter.handler.post(new ItemChangedRunnable(presenter, index));
            }
        }
    };
    public final ObserverDispatcher deleteSelfObserver = new ObserverDispatcher(this, 0);
    public final MsgDeleteObserver batchDeleteObserver = new MsgDeleteObserver(this);
    public final ObserverDispatcher sessionDeleteObserver = new ObserverDispatcher(this, 1);
    /**
     * In a P2P session, only a change to the peer (sessionId) or to the own account redraws all
     * rows; a list holding only unrelated accounts is ignored. In every other session type, any
     * change redraws all rows.
     */
    public final ListCallback userInfoListener = new ListCallback() {
        @Override
        public final void onUserInfoChanged(List<String> list) {
            SessionContext session = MessageListPresenter.this.sessionInfo;
            if (session.sessionType == SessionTypeEnum.P2P) {
                if (list.contains(session.sessionId) || list.contains(DeviceIds.account)) {
                    MessageListPresenter.this.adapter.notifyDataSetChanged();
                }
                return;
            }
            MessageListPresenter.this.adapter.notifyDataSetChanged();
        }
    };
    /**
     * Present in ParamCollector.listeners between registerObservers(true) and
     * registerObservers(false).
     */
    public final IdleListener idleListener = new IdleListener();
    public LinearLayoutManager layoutManager;
    public MessageListAdapter adapter;
    public MessageListPresenter.MessageLoadState queryHelper;
    /**
     * Starts at -1; updateAnswerView shows the reply-success toast only while this is 0.
     */
    public int replyState = -1;
    public SessionContext sessionInfo;
    public final MessageFragmentBinding binding;
    /**
     * Searched by indexOfUuid and edited by saveMessage and onMessageAdded. Its indexes are used
     * directly as adapter positions, so its order has to match the adapter's data.
     */
    public ArrayList<IMMessage> messages;
    /**
     * Main-looper handler for posted row redraws. It is created before registerObservers because
     * the observers post to it.
     */
    public Handler handler;
    /**
     * Set once MessageLoadState's constructor has issued the first QUERY_OLD, and cleared at the
     * start of every query callback. While true, queryMessages issues nothing; pullHistory does
     * not check it.
     */
    public boolean loadingHistory;
    /** The VIP mode set through the chat screen (1 for a member). */
    public int audioMode;
    /** Messages withdrawn by their sender. */
    public final List<IMMessage> withdrawnMessages = new ArrayList<>();

    /**
     * The adapter exists before MessageLoadState starts a query whose callback adds to it.
     * Observers are registered last, after the handler they post to.
     */
    public MessageListPresenter(SessionContext sessionInfo, MessageFragmentBinding binding, IMMessage anchorMessage, UserBean user) {
        this.sessionInfo = sessionInfo;
        this.binding = binding;
        this.user = user;
        this.layoutManager = new LinearLayoutManager(sessionInfo.activity);
        // Stacking from the end keeps a short conversation aligned to the bottom edge of the list.
        this.layoutManager.setStackFromEnd(true);
        binding.recyclerView.setLayoutManager(this.layoutManager);
        binding.recyclerView.requestDisallowInterceptTouchEvent(true);
        binding.recyclerView.addOnScrollListener(new ScrollIdleListener(this));
        // 2 is View.OVER_SCROLL_NEVER, so no overscroll effect is drawn.
        binding.recyclerView.setOverScrollMode(2);
        binding.refreshLayout.setOnRefreshListener(new LoadMoreListener(this));
        // Added next to ScrollIdleListener; this listener triggers the refresh when a scroll stops
        // at the top of the list.
        binding.recyclerView.addOnScrollListener(new BottomReachedListener(this));
        this.messages = new ArrayList<>();
        // The adapter is built on the messages list, the session, the peer user and the logged-in
        // user read from KeyValueData.
        this.adapter = new MessageListAdapter(this.messages, this.sessionInfo, user, KeyValueData.getInstance().getLoginUser());
        this.adapter.itemListener = new ResendAction();
        // Only taps on the left avatar view reach UserInfoClickListener.
        this.adapter.addChildClickViewIds(R.id.iv_head_chat_left);
        this.adapter.setOnItemChildClickListener(new UserInfoClickListener(this));
        this.queryHelper = new MessageListPresenter.MessageLoadState(anchorMessage, false);
        // The helper is created with fromHistory false, so only the else branch runs. With a null
        // anchor, the constructor has already issued a QUERY_OLD and set loadingHistory, so this
        // call returns without a request. With an anchor, loadingHistory is still false, so this
        // starts a QUERY_OLD after the constructor's QUERY_NEW.
        if (this.queryHelper.fromHistory) {
            this.queryHelper.pullHistory();
        } else {
            this.queryHelper.queryMessages(QueryDirectionEnum.QUERY_OLD);
        }
        binding.recyclerView.setAdapter(this.adapter);
        this.handler = new Handler(Looper.getMainLooper());
        registerObservers(true);
        FileLogger.logErrorToFile("MessageListPanelEx", "init() method, sessionId" + this.sessionInfo.sessionId + ",time=" + CallManager.currentTime());
    }

    /**
     * The SDK call receives !isLocalOnly. The row is then found by walking the adapter data with
     * isTheSame: a match at the second item gives index 1. With no match, index ends at the data
     * size, and removeAt runs only if index is below getItemCount.
     */
    public final void deleteMessage(IMMessage message, boolean isLocalOnly) {
        NIMClient.getService(MsgService.class).deleteChattingHistory(message, !isLocalOnly);
        ArrayList<IMMessage> newList = new ArrayList<>();
        Iterator<IMMessage> it = this.messages.iterator();
        while (it.hasNext()) {
            IMMessage m = it.next();
            if (!m.getUuid().equals(message.getUuid())) {
                newList.add(m);
            }
        }
        if (message != null) {
            int index = 0;
            Iterator<IMMessage> data = this.adapter.getData().iterator();
            while (data.hasNext() && !data.next().isTheSame(message)) {
                index++;
            }
            if (index < this.adapter.getItemCount()) {
                this.adapter.removeAt(index);
            }
        }
    }

    /** Redraws every row and brings the newest message into view. */
    public final void refresh() {
        this.adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * A message of this session was stored locally: its row is redrawn, or it is added when it
     * is not shown yet.
     */
    public final void saveMessage(IMMessage message) {
        // A listed message is replaced in place and its row redrawn directly, not through the
        // handler. An unknown message of this session is appended at the end and scrolled into
        // view.
        int index = indexOfUuid(message.getUuid());
        if (index >= 0) {
            this.messages.set(index, message);
            this.adapter.notifyItemChanged(index);
        } else if (isValidMessage(message)) {
            this.adapter.addData(message);
            scrollToBottom();
        }
    }

    /** New messages were added to the list. */
    public final void onMessageListChanged() {
        updateAnswerView();
    }

    /** The message was deleted elsewhere: its row goes. */
    public final void onMessageEvent(IMMessage message, boolean relocateTime) {
        // The index comes from messages and is used as the adapter position.
        int index = indexOfUuid(message.getUuid());
        if (index >= 0) {
            this.adapter.removeAt(index);
        }
    }

    /**
     * Used after the first page loads and after saveMessage appends a row.
     */
    public final void scrollToBottom() {
        this.binding.recyclerView.scrollToPosition(this.adapter.getItemCount());
        this.layoutManager.scrollToPositionWithOffset(this.adapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    /**
     * Linear search by uuid with TextUtils.equals, so a null uuid matches a listed null uuid. For
     * example, uuids [a, b, c] and b give 1; a uuid not listed gives -1.
     */
    public final int indexOfUuid(String uuid) {
        for (int i = 0; i < this.messages.size(); i++) {
            if (TextUtils.equals((this.messages.get(i)).getUuid(), uuid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A message belongs here only if its local extension does not carry isDeletedMsg true, and its
     * session type and non-null session id equal this session's. A P2P message from another peer,
     * or one flagged deleted, returns false and is dropped by the observer and by the query
     * callback.
     */
    public final boolean isValidMessage(IMMessage message) {
        boolean isDeleted = false;
        Map<String, Object> localExtension = message.getLocalExtension();
        if (!(localExtension == null || !localExtension.containsKey("isDeletedMsg") || !((Boolean) localExtension.get("isDeletedMsg")).booleanValue())) {
            isDeleted = true;
        }
        if (isDeleted || message.getSessionType() != this.sessionInfo.sessionType || message.getSessionId() == null || !message.getSessionId().equals(this.sessionInfo.sessionId)) {
            return false;
        }
        return true;
    }

    public final void onMessageAdded(IMMessage message) {
        // A known uuid replaces the stored message and schedules its row redraw. An unknown
        // message is inserted only when outgoing, so unknown incoming status events change nothing
        // here.
        int index = indexOfUuid(message.getUuid());
        boolean isAddToHead = false;
        if (index < 0) {
            if (message.getDirect() == MsgDirectionEnum.Out) {
                // only inserted when the list is empty or the message is newer than the first one
                if (this.messages.size() == 0 || message.getTime() > ((IMMessage) this.messages.get(0)).getTime()) {
                    isAddToHead = true;
                }
                if (isAddToHead) {
                    // The new message goes after every message with an equal or earlier time, so
                    // ties keep arrival order. For example, times [10, 20, 30] and a new 25 stop
                    // at addIndex 2.
                    int addIndex = 0;
                    while (addIndex < this.messages.size() && message.getTime() >= ((IMMessage) this.messages.get(addIndex)).getTime()) {
                        addIndex++;
                    }
                    this.messages.add(addIndex, message);
                    this.handler.post(new ItemChangedRunnable(this, addIndex));
                }
            }
        } else if (index >= 0 && index < this.messages.size()) {
            this.messages.set(index, message);
            ArrayList<IMMessage> modifies = new ArrayList<>(1);
            modifies.add(message);
            this.handler.post(new ItemChangedRunnable(this, index));
        }
        // Runs for every event, even when nothing was inserted or replaced.
        updateAnswerView();
    }

    /**
     * The last adapter item decides the bottom area; an empty adapter leaves every panel as it is.
     */
    public final void updateAnswerView() {
        if (this.adapter.getData().size() <= 0) {
            return;
        }
        IMMessage last = (IMMessage) this.adapter.getItem(this.adapter.getData().size() - 1);
        // A question as the last message shows the panel and rewrites the question text. It also
        // rebuilds the answer rows after removeAllViews, so repeated calls do not stack
        // duplicates.
        if (last.getAttachment() instanceof CustomMsgQuestionAttachment) {
            this.binding.questionPanel.setVisibility(0);
            CustomMsgQuestionAttachment qaAttachment = (CustomMsgQuestionAttachment) last.getAttachment();
            this.binding.questionText.setText(qaAttachment.getQuestion());
            List<Answer> answers = qaAttachment.getAnswers();
            this.binding.answerContainer.removeAllViews();
            Integer strategyId = null;
            Map<String, Object> extension = last.getLocalExtension();
            // The read event is reported, and strategyId captured for the answer rows, only under
            // two conditions. readStatus must not be true in the local extension, and the remote
            // extension must hold both strategyId and userId. Both values are read as Integer and
            // widened to long for reportEvent.
            if ((extension == null || !extension.containsKey("readStatus") || extension.get("readStatus") == null || !((Boolean) extension.get("readStatus")).booleanValue()) && last.getRemoteExtension() != null && last.getRemoteExtension().containsKey("strategyId") && last.getRemoteExtension().containsKey("userId")) {
                Map<String, Object> remote = last.getRemoteExtension();
                strategyId = (Integer) remote.get("strategyId");
                AppStateHolder.Holder.INSTANCE.mainPushHandler.reportEvent(((long) ((Integer) remote.get("strategyId")).intValue()), (long) ((Integer) remote.get("userId")).intValue(), "read_QA_message");
            }
            if (answers != null) {
                for (int i = 0; i < answers.size(); i++) {
                    // Each answer gets its own inflated row. Its click listener carries that
                    // answer, the question message whose session the reply goes to, and
                    // strategyId, which is null when no read report was made.
                    View answer = LayoutInflater.from(this.sessionInfo.activity).inflate(R.layout.nim_message_item_qa_answer, null);
                    TextView v2 = (TextView) answer.findViewById(R.id.tv_qa_answer);
                    Answer answerObj = answers.get(i);
                    v2.setText(answerObj.answer);
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the 12dp dimension
                    // resource sets the gap below each answer.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams.bottomMargin = this.sessionInfo.activity.getResources().getDimensionPixelSize(R.dimen.dp_size_12);
                    this.binding.answerContainer.addView(v2, layoutParams);
                    answer.setOnClickListener(new AnswerClickListener(this, answerObj, last, strategyId));
                }
            }
            // While a question is pending, the VIP button is gone (8) and the success layout is
            // invisible (4), so it keeps its space.
            this.binding.bottom.vipButton.setVisibility(8);
            ((LinearLayout) this.binding.bottom.successLayout).setVisibility(4);
            return;
        }
        // An answer as the last message with status success shows the success layout and hides the
        // question panel; statuses are compared through getValue.
        if ((last.getAttachment() instanceof AnswerCustomMsgAttachment) && last.getStatus().getValue() == MsgStatusEnum.success.getValue()) {
            this.binding.bottom.vipButton.setVisibility(8);
            ((LinearLayout) this.binding.bottom.successLayout).setVisibility(0);
            this.binding.questionPanel.setVisibility(8);
            if (this.replyState == 0) {
                ToastUtil.showToastResource(R.string.reply_success, 0);
            }
            return;
        }
        // A failed answer hides the VIP button, the success layout and the question panel alike.
        if ((last.getAttachment() instanceof AnswerCustomMsgAttachment) && last.getStatus().getValue() == MsgStatusEnum.fail.getValue()) {
            this.binding.bottom.vipButton.setVisibility(8);
            ((LinearLayout) this.binding.bottom.successLayout).setVisibility(4);
            this.binding.questionPanel.setVisibility(8);
            return;
        }
        // Any other last message, including an answer still sending, shows the VIP button instead
        // of the question area.
        this.binding.questionPanel.setVisibility(8);
        this.binding.bottom.vipButton.setVisibility(0);
        ((LinearLayout) this.binding.bottom.successLayout).setVisibility(4);
    }

    /**
     * One flag registers or unregisters every observer, so a call with false undoes a call with
     * true for the same field instances.
     */
    public final void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeMsgStatus(this.messageObserver, register);
        service.observeAttachmentProgress(this.progressObserver, register);
        service.observeDeleteMsgSelf(this.deleteSelfObserver, register);
        service.observeDeleteMsgSelfBatch(this.batchDeleteObserver, register);
        service.observeDeleteSessionHistoryMsgs(this.sessionDeleteObserver, register);
        DeviceIds.getUserInfoNotifier().observe(this.userInfoListener, register);
        // ParamCollector's shared instance is created here if nothing has created it yet.
        if (ParamCollector.instance == null) {
            ParamCollector.instance = new ParamCollector();
        }
        ParamCollector collector = ParamCollector.instance;
        if (register) {
            collector.listeners.add(this.idleListener);
        } else {
            collector.listeners.remove(this.idleListener);
        }
    }

    /**
     * Paging state for one screen. It holds the anchor given to the presenter, whether pages come
     * from pullHistory, the direction of the latest request, and whether the first page is still
     * pending.
     */
    public final class MessageLoadState {
        public final MessageListPresenter presenter = MessageListPresenter.this;
        public final IMMessage anchorMessage;

        /**
         * Written before each request is issued, so the shared callback can tell which direction
         * its result belongs to; it is null until then.
         */
        public QueryDirectionEnum queryDirection;
        public final boolean fromHistory;
        /**
         * True until the first successful, non-null result. Only that page drops already-listed
         * messages, appends the anchor and scrolls to the bottom.
         */
        public boolean firstLoad;
        public final RequestCallbackWrapper<List<IMMessage>> callback;

        /**
         * The callback is built, and anchorMessage and fromHistory assigned, before any query.
         * This order is needed because queryMessages and pullHistory pass this.callback, and
         * getAnchorMessage reads anchorMessage.
         */
        public MessageLoadState(IMMessage anchorMessage, boolean fromHistory) {
            this.queryDirection = null;
            this.firstLoad = true;
            this.callback = new RequestCallbackWrapper<List<IMMessage>>() {
                @Override
                public final void onResult(int code, List<IMMessage> result, Throwable exception) {
                    FileLogger.logErrorToFile("MessageListPanelEx", "onResult method(): sessionId:" + MessageListPresenter.this.sessionInfo.sessionId + ", code:" + code + ", messages:" + (result != null ? Integer.valueOf(result.size()) : null) + ",exception:" + ((exception == null || TextUtils.isEmpty(exception.getMessage())) ? "null" : exception.getMessage()) + ",time=" + CallManager.currentTime());
                    // Cleared on every result, success or failure, so queryMessages can issue the
                    // next request.
                    MessageListPresenter.this.loadingHistory = false;
                    // A code other than 200, or any exception, ends the refresh spinner and
                    // discards the result. firstLoad stays true, so the next successful page still
                    // gets first-page handling.
                    if (code != 200 || exception != null) {
                        QueryDirectionEnum direction = MessageLoadState.this.queryDirection;
                        if (direction == QueryDirectionEnum.QUERY_OLD) {
                            MessageListPresenter.this.binding.refreshLayout.finishRefresh();
                        } else if (direction == QueryDirectionEnum.QUERY_NEW) {
                            MessageListPresenter.this.binding.refreshLayout.finishRefresh();
                        }
                        return;
                    }
                    List<IMMessage> msgList = result;
                    if (result != null) {
                        FileLogger.logErrorToFile("MessageListPanelEx", ",onMessageLoaded UI start, sessionId:" + MessageListPresenter.this.sessionInfo.sessionId + ", time =" + CallManager.currentTime());
                        Iterator<IMMessage> iterator = msgList.iterator();
                        while (iterator.hasNext()) {
                            IMMessage msg = iterator.next();
                            // Messages failing isValidMessage are removed from the result list
                            // itself through its iterator.
                            if (!MessageListPresenter.this.isValidMessage(msg)) {
                                iterator.remove();
                            }
                        }
                        List<IMMessage> msgList2 = msgList;
                        MessageListPresenter.this.binding.refreshLayout.finishRefresh();
                        int remoteCount = msgList2.size();
                        boolean remote = remoteCount < 20;
                        // Pages from pullHistory are reversed before use; query pages are used as
                        // returned.
                        if (MessageLoadState.this.fromHistory) {
                            Collections.reverse(msgList2);
                        }
                        // drop entries that are already shown before the first page is added
                        if (MessageLoadState.this.firstLoad && MessageListPresenter.this.messages.size() > 0) {
                            // For each loaded message, the first listed message that isTheSame
                            // matches is removed from the adapter at its index in messages. A
                            // loaded message equal to the third listed one removes position 2.
                            for (IMMessage loadMessage : msgList2) {
                                int i2 = 0;
                                for (IMMessage existing : MessageListPresenter.this.messages) {
                                    if (existing.isTheSame(loadMessage)) {
                                        MessageListPresenter.this.adapter.removeAt(i2);
                                        break;
                                    }
                                    i2++;
                                }
                            }
                        }
                        // The anchor is appended after the first page's messages, making it the
                        // last entry handed to the adapter.
                        if (MessageLoadState.this.firstLoad && MessageLoadState.this.anchorMessage != null) {
                            msgList2.add(MessageLoadState.this.anchorMessage);
                        }
                        List<IMMessage> newMessages = new ArrayList<>(MessageListPresenter.this.messages);
                        if (MessageLoadState.this.queryDirection == QueryDirectionEnum.QUERY_NEW) {
                            newMessages.addAll(msgList2);
                        } else {
                            newMessages.addAll(0, msgList2);
                        }
                        if (MessageLoadState.this.queryDirection == QueryDirectionEnum.QUERY_NEW) {
                            if (remote) {
                                MessageListPresenter.this.adapter.addMessages(msgList2);
                            } else {
                                MessageListPresenter.this.adapter.addMessages(msgList2);
                            }
                        } else if (remote) {
                            MessageListPresenter.this.adapter.addMessages(msgList2);
                        } else {
                            MessageListPresenter.this.adapter.addMessages(msgList2);
                        }
                        // Only the first successful page scrolls to the bottom.
                        if (MessageLoadState.this.firstLoad) {
                            MessageListPresenter.this.scrollToBottom();
                        }
                        // Team sessions ask the SDK to refresh read receipts for the loaded page.
                        if (MessageListPresenter.this.sessionInfo.sessionType == SessionTypeEnum.Team) {
                            NIMSDK.getTeamService().refreshTeamMessageReceipt(msgList2);
                        }
                        MessageLoadState.this.firstLoad = false;
                        FileLogger.logErrorToFile("MessageListPanelEx", ",onMessageLoaded UI end, sessionId:" + MessageListPresenter.this.sessionInfo.sessionId + ", time =" + CallManager.currentTime());
                        // The bottom area is recomputed after every successful page, since the
                        // last item may now be a question.
                        MessageListPresenter.this.updateAnswerView();
                    }
                }
            };
            this.anchorMessage = anchorMessage;
            this.fromHistory = fromHistory;
            // fromHistory goes to pullHistory. A null anchor starts a QUERY_OLD and sets
            // loadingHistory only after issuing it; setting it first would make queryMessages skip
            // the request. An anchor loads newer messages after it, using MessageLoadCallback
            // instead of this.callback.
            if (fromHistory) {
                pullHistory();
            } else if (anchorMessage == null) {
                queryMessages(QueryDirectionEnum.QUERY_OLD);
                MessageListPresenter.this.loadingHistory = true;
            } else {
                this.queryDirection = QueryDirectionEnum.QUERY_NEW;
                NIMClient.getService(MsgService.class).queryMessageListEx(getAnchorMessage(), this.queryDirection, 20, true).setCallback(new MessageLoadCallback(this));
            }
        }

        /**
         * With an empty list, the anchor for the next request is the stored anchor, or an empty
         * message for this session when there is none. Otherwise it is the last listed message for
         * QUERY_NEW and the first for any other direction. For example, with times [10, 20, 30], a
         * QUERY_OLD request is anchored at 10.
         */
        public final IMMessage getAnchorMessage() {
            int pos = 0;
            if (MessageListPresenter.this.messages.size() == 0) {
                if (this.anchorMessage != null) {
                    return this.anchorMessage;
                }
                return MessageBuilder.createEmptyMessage(MessageListPresenter.this.sessionInfo.sessionId, MessageListPresenter.this.sessionInfo.sessionType, 0);
            } else if (this.queryDirection == QueryDirectionEnum.QUERY_NEW) {
                pos = MessageListPresenter.this.messages.size() - 1;
            }
            return (IMMessage) MessageListPresenter.this.messages.get(pos);
        }

        /**
         * Does nothing while loadingHistory is set. Otherwise it records the direction before
         * requesting 20 messages, so getAnchorMessage picks the anchor for that direction and the
         * callback reads the same value.
         */
        public final void queryMessages(QueryDirectionEnum queryDirection2) {
            if (!MessageListPresenter.this.loadingHistory) {
                this.queryDirection = queryDirection2;
                NIMClient.getService(MsgService.class).queryMessageListEx(getAnchorMessage(), queryDirection2, 20, true).setCallback(this.callback);
                FileLogger.logErrorToFile("MessageListPanelEx", ",queryMessageListEx, sessionId:" + MessageListPresenter.this.sessionInfo.sessionId + ",time=" + CallManager.currentTime());
            }
        }

        /**
         * Always pages older, 20 at a time, and is not gated by loadingHistory. queryDirection is
         * set first so the anchor choice and the callback both see QUERY_OLD.
         */
        public final void pullHistory() {
            FileLogger.logErrorToFile("MessageListPanelEx", ",pullMessageHistoryExType, sessionId:" + MessageListPresenter.this.sessionInfo.sessionId + ",time=" + CallManager.currentTime());
            this.queryDirection = QueryDirectionEnum.QUERY_OLD;
            NIMClient.getService(MsgService.class).pullMessageHistoryExType(getAnchorMessage(), 0, 20, QueryDirectionEnum.QUERY_OLD, null, true, true).setCallback(this.callback);
        }
    }

    public final class ResendAction extends MessageListAdapter.DefaultItemListener {
        /**
         * The row, found with indexOf on the adapter data, is removed before the resend. The local
         * extension is then marked resendMessage true, with a new map when the message had none,
         * and the session proxy resends the message.
         */
        public final void resendMessage(IMMessage message) {
            message.setStatus(MsgStatusEnum.sending);
            int index = MessageListPresenter.this.adapter.getData().indexOf(message);
            if (index != -1) {
                MessageListPresenter.this.adapter.removeAt(index);
            }
            Map<String, Object> localExtension = message.getLocalExtension();
            if (localExtension == null) {
                localExtension = new HashMap<>();
            }
            localExtension.put("resendMessage", Boolean.TRUE);
            message.setLocalExtension(localExtension);
            MessageListPresenter.this.sessionInfo.proxy.reSendMessage(message);

        }

        /** Deletes the message from the list and from the IM's history (not only locally). */
        @Override
        public final void deleteMessage(IMMessage message) {
            MessageListPresenter.this.deleteMessage(message, false);
        }
    }

}
