/*
 * Binds chat messages to rows through BaseQuickAdapter. For each row, convert picks a
 * BaseMessageItem subclass from the message type or, for attachments, from ViewHolderRegistry,
 * reuses or creates an instance cached per adapter position, and lets it inflate and bind its view
 * into the row's content frame. The adapter then sets the shared row parts itself: time header,
 * send status, avatars, bubble side and background, and warning hint. Strategy messages are
 * reported as read once and marked in their local extension, and addMessages merges loaded pages
 * and re-sorts with the presenter's comparator.
 */
package app.chat.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.atcholder.CustomConsumePriPhotoAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgQuestionAttachment;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderText;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderUnknown;
import com.lannelio.woodata.entities.UserBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java.util.HashMap;
import java.util.Map;

import app.chat.session.SessionContext;
import app.chat.input.MessageListPresenter;
import util.ViewFinder;
import com.lannelio.blisslive.R;
import app.chat.res.DrawableRes;
import com.lannelio.blisslive.ui.main.MainPushHandler;
import image.ImageLoader;
import stats.CallManager;

/**
 * Every row uses the single layout woo_msg_item; the message-specific view is swapped into its
 * content frame on each bind rather than chosen through view types.
 */
public final class MessageListAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {
    /**
     * The local user's profile; its smallIcon fills the right avatar of sent messages.
     */
    public final UserBean myUser;
    /**
     * The chat partner's profile; its smallIcon fills the left avatar of received messages, and it
     * is handed to each message item.
     */
    public final UserBean sheUser;
    public SessionContext chatContext;

    /**
     * Message items keyed by adapter position, not by message: a row bound again at the same
     * position reuses its item unless the needed class changed. Nothing in this class removes
     * entries, so the map grows with the number of positions bound.
     */
    public final HashMap<Integer, BaseMessageItem> holderCache = new HashMap<>();
    /**
     * Receiver for resend and delete actions; the constructor does not set it, so it is null until
     * assigned, and DefaultItemListener is a no-op choice.
     */
    public ItemListener itemListener;
    /**
     * Copied into each item's isVip on every bind, so a change shows once rows are rebound.
     */
    public boolean vipMode;

    public MessageListAdapter(
            ArrayList<IMMessage> messages,
            SessionContext sessionContext,
            UserBean sheUser,
            UserBean myUser
    ) {
        // Every row is inflated from woo_msg_item; the given list is the adapter's initial data.
        super(R.layout.woo_msg_item, messages);
        this.chatContext = sessionContext;
        this.sheUser = sheUser;
        this.myUser = myUser;
    }

    // 找不到必需的 View 时抛出 NullPointerException
    private static <T extends View> T requireView(View rootView, int id) {
        T view = ViewFinder.findView(id, rootView);
        if (view == null) {
            // The resource name of the id goes into the message so the missing view can be
            // identified.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    /**
     * Called by BaseQuickAdapter for each bound row. The order matters: the item is chosen and
     * given context, adapter, user and view before its content view is added, inflated and bound,
     * and the status, avatar and bubble steps after that depend on the bound item's
     * isReceivedMessage.
     */
    @Override
    public final void convert(BaseViewHolder helper, IMMessage item) {
        IMMessage message = item;

        View rootView = helper.itemView;
        // All eleven views are looked up on every bind; a layout missing any of them throws before
        // any view is changed.
        ImageView iv_head_left = requireView(rootView, R.id.iv_head_chat_left);
        ImageView iv_head_right = requireView(rootView, R.id.iv_head_chat_right);
        FrameLayout message_item_content = requireView(rootView, R.id.message_item_content);
        FrameLayout msg_body_layout = requireView(rootView, R.id.msg_body_layout);
        LinearLayout subView = requireView(rootView, R.id.msg_container_with_reply_tip);
        ImageView msg_item_alert = requireView(rootView, R.id.msg_item_alert);
        LinearLayout msg_item_body = requireView(rootView, R.id.msg_item_body);
        ProgressBar msg_item_progress = requireView(rootView, R.id.msg_item_progress);
        TextView msg_item_time = requireView(rootView, R.id.msg_item_time);
        TextView tv_delivery = requireView(rootView, R.id.tv_delivery);
        TextView tv_warn_hint = requireView(rootView, R.id.tv_warn_hint);

        // 一、创建对应消息类型的 MsgViewBase
        BaseMessageItem messageItem = null;
        // 取出位置, 作为缓存 key
        RelativeLayout itemView = (RelativeLayout) helper.itemView;
        // Because the key is a position, inserting older messages above shifts which message a
        // cached item receives; the class check below replaces the item when the type no longer
        // matches.
        int viewType = helper.getAdapterPosition();
        // 确定 MsgViewBase 类型
        Class<? extends BaseMessageItem> msgViewClass = null;
        // Text and tip messages map straight to their holders; every other type is resolved from
        // its attachment class.
        if (message.getMsgType() == MsgTypeEnum.text) {
            msgViewClass = MsgViewHolderText.class;
        } else if (message.getMsgType() == MsgTypeEnum.tip) {
            msgViewClass = MsgViewHolderUnknown.class;
        } else {
            // A message with no attachment leaves messageClass null, skipping the search and
            // falling back to MsgViewHolderUnknown.
            MsgAttachment attachment = message.getAttachment();
            Class<?> messageClass = null;
            if (attachment != null) {
                messageClass = attachment.getClass();
            }
            // 附件
            while (msgViewClass == null && messageClass != null) {
                msgViewClass = ViewHolderRegistry.attachmentHolderMap.get(messageClass);
                if (msgViewClass == null) {
                    // 检查父类
                    Class<?> superClass = messageClass.getSuperclass();
                    if (superClass != null && MsgAttachment.class.isAssignableFrom(superClass)) {
                        messageClass = superClass;
                        continue;
                    }
                    // 检查接口
                    Class<?>[] classes = messageClass.getInterfaces();
                    // Cleared before scanning interfaces so the loop stops when none of them is a
                    // MsgAttachment type.
                    messageClass = null;
                    for (Class<?> tempClass : classes) {
                        if (MsgAttachment.class.isAssignableFrom(tempClass)) {
                            messageClass = tempClass;
                            break;
                        }
                    }
                }
            }
            if (msgViewClass == null) {
                // base for unknown message types
                msgViewClass = MsgViewHolderUnknown.class;
            }
        }

        // 检查是否需要重新创建
        try {
            // Holders are created by reflection, so each BaseMessageItem subclass needs an
            // accessible no-argument constructor; the two failures are caught below.
            if (holderCache.containsKey(viewType)) {
                messageItem = holderCache.get(viewType);
                if (messageItem.getClass() != msgViewClass) {
                    messageItem = msgViewClass.newInstance();
                    holderCache.put(viewType, messageItem);
                }
            } else { // 不存在, 为这个位置创建
                messageItem = msgViewClass.newInstance();
                holderCache.put(viewType, messageItem);
            }
            // Only an item taken from the cache or created by reflection gets the message here; on
            // a reflection failure the EmptyMessageItem fallback serves this bind and is not
            // cached.
            messageItem.message = message;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            messageItem = new EmptyMessageItem();
        } catch (InstantiationException e) {
            e.printStackTrace();
            messageItem = new EmptyMessageItem();
        }

        // 二、填充 MsgViewBase
        messageItem.context = getContext();
        // These fields are set on every bind because a cached item may be reused with a different
        // row view.
        messageItem.adapter = this;
        messageItem.sheUserBean = sheUser;
        messageItem.view = helper.itemView;
        messageItem.isVip = vipMode;

        // 三、填充到 contentContainer 中
        message_item_content.removeAllViews();
        // Added after the frame was emptied, so a reused row holds only this item's content view.
        message_item_content.addView(messageItem.getContentView());

        // 四、初始化 与 绑定
        messageItem.inflateContentView();
        // inflateContentView runs before bindContentView, and both run after addView, so the
        // content view is already attached to the row.
        messageItem.bindContentView();

        // 显示时间
        msg_item_time.setText(CallManager.formatTime(message.getTime(), false));
        // The header shows on the first row and when the gap to the previous row's message exceeds
        // 300000 ms, five minutes. Example: 10:00:00 then 10:04:59 hides it, 10:00:00 then
        // 10:05:01 shows it; exactly five minutes hides it, since the test is strictly greater.
        if (helper.getAdapterPosition() > 0) {
            IMMessage preItem = getItem(helper.getAdapterPosition() - 1);
            if ((message.getTime() - preItem.getTime()) > 5 * 60 * 1000) {
                msg_item_time.setVisibility(View.VISIBLE);
            } else {
                msg_item_time.setVisibility(View.GONE);
            }
        } else {
            msg_item_time.setVisibility(View.VISIBLE);
        }
        // 消息容器点击
        subView.setOnClickListener(new ItemClickListener(messageItem));
        // A long press offers to delete the message
        subView.setOnLongClickListener(new MessageLongClickListener(this, message));

        // 如果是草稿, 不显示
        MsgStatusEnum msgStatus = message.getStatus();
        // Draft rows are hidden with GONE but still hold their position in the data.
        if (msgStatus.getValue() == MsgStatusEnum.draft.getValue()) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
        // 隐藏消息: 私密照片消费类的自定义消息不显示
        if (message.getMsgType().getValue() == MsgTypeEnum.custom.getValue()) {
            // This check runs after the draft check, so it overrides the VISIBLE set there.
            if (message.getAttachment() instanceof CustomConsumePriPhotoAttachment) {
                itemView.setVisibility(View.GONE);
            }
        }

        // Taken from the bound item; it decides the delivery label, the avatar side and the bubble
        // placement below.
        boolean isReceivedMessage = messageItem.isReceivedMessage();
        // Sending shows the spinner, fail shows the alert, and any other status hides both and
        // shows the delivery label only on sent messages.
        switch (msgStatus) {
            case sending:
                msg_item_progress.setVisibility(View.VISIBLE);
                msg_item_alert.setVisibility(View.GONE);
                tv_delivery.setVisibility(View.GONE);
                break;
            case fail:
                msg_item_progress.setVisibility(View.GONE);
                msg_item_alert.setVisibility(View.VISIBLE);
                tv_delivery.setVisibility(View.GONE);
                break;
            default:
                if (!isReceivedMessage) {
                    tv_delivery.setVisibility(View.VISIBLE);
                } else {
                    tv_delivery.setVisibility(View.GONE);
                }
                msg_item_progress.setVisibility(View.GONE);
                msg_item_alert.setVisibility(View.GONE);
                break;
        }
        // The alert listener is set on every row, even when the alert is hidden.
        msg_item_alert.setOnClickListener(new MessageClickListener(this, message));

        // 头像
        if (isReceivedMessage) {
            // Only the avatar on the visible side is loaded; the placeholder resource is passed
            // for both image arguments.
            ImageLoader.load(iv_head_left,
                    sheUser.smallIcon,
                    iv_head_left,
                    0, 0,
                    DrawableRes.icon_placeholder,
                    DrawableRes.icon_placeholder);
        } else {
            ImageLoader.load(iv_head_right,
                    myUser.smallIcon,
                    iv_head_right,
                    0, 0,
                    DrawableRes.icon_placeholder,
                    DrawableRes.icon_placeholder);
        }
        // LEFT RIGHT
        iv_head_left.setVisibility(isReceivedMessage ? View.VISIBLE : View.GONE);
        iv_head_right.setVisibility(isReceivedMessage ? View.GONE : View.VISIBLE);
        //当自定义消息为问题，不展示头像
        if (message.getMsgType().getValue() == MsgTypeEnum.custom.getValue()) {
            if (message.getAttachment() instanceof CustomMsgQuestionAttachment) {
                iv_head_left.setVisibility(View.GONE);
                iv_head_right.setVisibility(View.GONE);
            }
        }

        // Received messages put the bubble container at child index 0 of msg_item_body, sent
        // messages at index 3. It is moved only when not already at that index, so a row already
        // in place is left untouched.
        int alignParentB = isReceivedMessage ? 0 : 3;
        if (msg_item_body.getChildAt(alignParentB) != subView) {
            msg_item_body.removeView(subView);
            msg_item_body.addView(subView, alignParentB);
        }
        // 气泡背景
        if (messageItem.isShowBubble() || messageItem.isMiddleItem()) {
            boolean showWarnTip = false;
            if (messageItem.isMiddleItem()) {
                // The cast requires msg_item_body to sit inside a FrameLayout; the gravity written
                // here stays on the row for later binds.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) msg_item_body.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                msg_item_body.setLayoutParams(layoutParams);
                subView.setBackgroundResource(R.color.transparent);
            } else if (!isReceivedMessage) {
                // The hint text comes from the local extension key warnHintStr; a missing or empty
                // value leaves showWarnTip false, and visibility is set from showWarnTip after the
                // branches.
                Map<String, Object> extension = message.getLocalExtension();
                if (extension != null) {
                    String warnHintStr = (String) extension.get("warnHintStr");
                    if (!TextUtils.isEmpty(warnHintStr)) {
                        showWarnTip = true;
                        tv_warn_hint.setText(warnHintStr);
                    }
                } else {
                    tv_warn_hint.setVisibility(View.GONE);
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) msg_item_body.getLayoutParams();
                layoutParams.gravity = Gravity.END;
                msg_item_body.setLayoutParams(layoutParams);
                subView.setBackgroundResource(messageItem.rightBackground());
            } else {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) msg_item_body.getLayoutParams();
                layoutParams.gravity = Gravity.START;
                msg_item_body.setLayoutParams(layoutParams);
                subView.setBackgroundResource(messageItem.leftBackground());
            }
            tv_warn_hint.setVisibility(showWarnTip ? View.VISIBLE : View.GONE);
        }

        // 策略消息未读时上报已读, 并记录到本地扩展
        Map<String, Object> remoteExtension = message.getRemoteExtension();
        if (remoteExtension != null && remoteExtension.containsKey("strategyType")) {
            String strategyType = (String) remoteExtension.get("strategyType");
            // Only strategyType "1" is handled; the value must be stored as a String.
            if (!TextUtils.isEmpty(strategyType) && strategyType.equals("1")) {
                Map<String, Object> extension = message.getLocalExtension();
                boolean isRead = false;
                // readStatus counts as false when the local extension, the key or its value is
                // absent.
                if (extension != null
                        && extension.containsKey("readStatus")
                        && extension.get("readStatus") != null) {
                    isRead = (boolean) extension.get("readStatus");
                }
                if (!isRead
                        && remoteExtension.containsKey("strategyId")
                        && remoteExtension.containsKey("userId")) {
                    // Both ids must be stored as Integer values in the remote extension.
                    Integer strategyId = (Integer) remoteExtension.get("strategyId");
                    Integer userId = (Integer) remoteExtension.get("userId");
                    MainPushHandler.reportEvent(strategyId, userId, "read_strategy_message");
                    // Marking readStatus true and saving the message through MsgService lets later
                    // binds skip the report.
                    if (extension == null) {
                        extension = new HashMap();
                    }
                    extension.put("readStatus", true);
                    message.setLocalExtension(extension);
                    NIMClient.getService(MsgService.class).updateIMMessage(message);
                }
            }
        }
    }

    /**
     * Adds loaded messages and keeps the list in time order, so older pages land above the rows
     * shown and newer ones below.
     */
    public final void addMessages(List<IMMessage> loaded) {
        getData().addAll(loaded);
        // Sorting the whole list after appending lets pages arrive in any order;
        // notifyDataSetChanged then rebinds every row, and position-keyed cached items are
        // reassigned through the class check in convert.
        Collections.sort(getData(), MessageListPresenter.MESSAGE_COMPARATOR);
        notifyDataSetChanged();
    }

    /**
     * No-op ItemListener for callers that do not act on resend or delete.
     */
    public static class DefaultItemListener implements ItemListener {
        @Override
        public void resendMessage(IMMessage message) {
        }

        @Override
        public void deleteMessage(IMMessage message) {
        }
    }

    /**
     * Callbacks for the two row actions, resend and delete.
     */
    public interface ItemListener {
        /** The failed mark of an outgoing message was tapped. */
        void resendMessage(IMMessage message);

        /** The user confirmed the deletion of a message (long press). */
        void deleteMessage(IMMessage message);
    }
}
