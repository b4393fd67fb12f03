/*
 * Supplies the message box list with preview texts, unread counts and click handling for recent
 * contacts. getContactTitle loads the contact's latest message from the local message service and
 * turns it into preview text by message type, falling back to the remote extension.
 * getAttachmentText does a similar mapping for a bare attachment. onUnreadChanged spreads a new
 * unread total through EventBus and through the shared ReminderManager's callbacks, while the
 * refresh and data-change callbacks do nothing.
 */
package com.lannelio.blisslive.ui.main;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.app.WooApplication;
import com.lannelio.blisslive.nim.main.reminder.ReminderItem;
import com.lannelio.woochat.chat.atcholder.AnswerCustomMsgAttachment;
import com.lannelio.woochat.chat.atcholder.CustomAskForGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgQuestionAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woochat.chat.atcholder.CustomPreviewNERTCMsgAttachment;
import com.lannelio.woochat.entities.MsgBoxBean;
import com.lannelio.woodata.event.UnreadMsgEvent;

import app.chat.input.MsgBoxCallback;
import app.reminder.ReminderManager;
import util.ViewFinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 最近消息预览提供者
 */
public final class RecentMsgPreviewProvider implements MsgBoxCallback {

    public final MsgBoxFragment presenter;

    public RecentMsgPreviewProvider(MsgBoxFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void addMsgBox(MsgBoxBean msgBox) {
        RecentContact recentMsg = msgBox.recentContact;
        // Only one-to-one sessions open a chat, using the bean's user; other session types are
        // ignored.
        switch (recentMsg.getSessionType()) {
            case P2P:
                ViewFinder.openChat(presenter.getActivity(), msgBox.userBean, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public void onUnreadChanged(int unreadNumber) {
        UnreadMsgEvent event = new UnreadMsgEvent(unreadNumber);
        // Subscribers to the default EventBus receive the new total first, and the reminder
        // callbacks below receive it afterwards.
        org.greenrobot.eventbus.EventBus.getDefault().post(event);

        final ReminderManager manager = ReminderManager.getInstance();
        // Only the reminder item at 0 is updated; when it is null, no callback runs.
        ReminderItem item = manager.items.get(0);
        if (item != null) {
            int oldValue = item.getUnread();

            item.setUnread(unreadNumber);
            // The new count replaces the old unread value rather than adding to it, and the
            // indicator is cleared before every registered callback receives the same item.
            item.setIndicator(false);
            for (ReminderManager.UnreadNumChangedCallback callback : manager.callbacks) {
                callback.onUnreadNumChanged(item);
            }
        }
    }

    @Override
    public String getAttachmentText(MsgAttachment msgAttachment) {
        // The text stays null when no branch matches, so callers get null for any other attachment
        // type.
        String attachText = null;
        if (msgAttachment instanceof CustomMsgQuestionAttachment) {
            CustomMsgQuestionAttachment attachment = (CustomMsgQuestionAttachment) msgAttachment;
            attachText = attachment.getQuestion();
        } else if (msgAttachment instanceof AnswerCustomMsgAttachment) {
            AnswerCustomMsgAttachment attachment = (AnswerCustomMsgAttachment) msgAttachment;
            attachText = attachment.getAnswer();
        } else if (msgAttachment instanceof CustomAskForGiftAttachment) {
            attachText = WooApplication.instance.getResources().getString(R.string.ask_for_gift);
        } else if (msgAttachment instanceof CustomMsgSendGiftAttachment) {
            attachText = WooApplication.instance.getResources().getString(R.string.gift_message);
        } else if (msgAttachment instanceof CustomNERTCMsgAttachment) {
            CustomNERTCMsgAttachment nertcMsgAttachment = (CustomNERTCMsgAttachment) msgAttachment;
            // Call type 1 reads as voice chat; any other value, for example 2, reads as video
            // chat.
            if (nertcMsgAttachment.getCallType() == 1) {
                attachText = WooApplication.instance.getResources().getString(R.string.voice_chat);
            } else {
                attachText = WooApplication.instance.getResources().getString(R.string.video_chat);
            }
        } else if (msgAttachment instanceof NetCallAttachment) {
            NetCallAttachment attachment = (NetCallAttachment) msgAttachment;
            // Only the audio channel value gives voice chat; every other channel type gives video
            // chat.
            if (attachment.getType() == ChannelType.AUDIO.getValue()) {
                attachText = WooApplication.instance.getResources().getString(R.string.voice_chat);
            } else {
                attachText = WooApplication.instance.getResources().getString(R.string.video_chat);
            }
        } else if (msgAttachment instanceof CustomPreviewNERTCMsgAttachment) {
            attachText = WooApplication.instance.getResources().getString(R.string.video_chat);
        }
        return attachText;
    }

    @Override
    public String getContactTitle(RecentContact recentMsg) {
        // 获取数据库内IMMessage
        String messageId = recentMsg.getRecentMessageId();
        // The query takes a list of ids, so the single recent message id is wrapped in a
        // one-element list.
        List<String> uuids = new ArrayList<>(1);
        uuids.add(messageId);
        List<IMMessage> imMessageList = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        // When no stored message matches the id, the result is null instead of a preview.
        if (imMessageList == null || imMessageList.isEmpty()) {
            return null;
        }

        IMMessage immsg = imMessageList.get(0);
        String content;
        switch (immsg.getMsgType()) {
            // Text and tip messages show their own content and media types show a fixed resource
            // string. Notifications get an empty string, so they drop through to the remote
            // extension fallback.
            case text:
            case tip:
                content = immsg.getContent();
                break;
            case image:
                content = WooApplication.instance.getResources().getString(R.string.picture_message);
                break;
            case video:
                content = WooApplication.instance.getResources().getString(R.string.video_message);
                break;
            case audio:
                content = WooApplication.instance.getResources().getString(R.string.audio_message);
                break;
            case notification:
                content = "";
                break;
            default: {
                // This mapping repeats getAttachmentText, except that ask-for-gift and preview
                // call attachments are absent here and so read as unknown message.
                MsgAttachment attachment = immsg.getAttachment();
                if (attachment instanceof CustomMsgQuestionAttachment) {
                    content = ((CustomMsgQuestionAttachment) attachment).getQuestion();
                } else if (attachment instanceof AnswerCustomMsgAttachment) {
                    content = ((AnswerCustomMsgAttachment) attachment).getAnswer();
                } else if (attachment instanceof CustomMsgSendGiftAttachment) {
                    content = WooApplication.instance.getResources().getString(R.string.gift_message);
                } else if (attachment instanceof CustomNERTCMsgAttachment) {
                    if (((CustomNERTCMsgAttachment) attachment).getCallType() == 1) {
                        content = WooApplication.instance.getResources().getString(R.string.voice_chat);
                    } else {
                        content = WooApplication.instance.getResources().getString(R.string.video_chat);
                    }
                } else if (attachment instanceof NetCallAttachment) {
                    if (((NetCallAttachment) attachment).getType() == ChannelType.AUDIO.getValue()) {
                        content = WooApplication.instance.getResources().getString(R.string.voice_chat);
                    } else {
                        content = WooApplication.instance.getResources().getString(R.string.video_chat);
                    }
                } else {
                    content = WooApplication.instance.getResources().getString(R.string.unknown_message);
                }
                break;
            }
        }

        // Only null or empty content reaches the fallback below; for example, a text message with
        // empty content and remote extension {content: hi} returns hi.
        if (!TextUtils.isEmpty(content)) {
            return content;
        }

        // 取出 Remote 扩展字段
        Map<String, Object> remotes = immsg.getRemoteExtension();
        if (remotes != null && !remotes.isEmpty()) {
            // The content value is cast to String, so a value of another type throws
            // ClassCastException; a map without the key returns null.
            return (String) remotes.get("content");
        }
        return null;
    }
}
