/*
 * Turns a chat IMMessage into a single line of display text. Text and tip messages return their
 * own content and notifications return an empty string. Image, audio and video messages return a
 * localized label. Every other type falls through to a chain of instanceof checks on the
 * attachment. Anything that matches none of those checks, including a message with no attachment,
 * gets the unknown-message label.
 */
package com.lannelio.woochat.custom;

import app.log.AppContext;
import com.lannelio.blisslive.R;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.atcholder.AnswerCustomMsgAttachment;
import com.lannelio.woochat.chat.atcholder.CustomAskForGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomConsumePriPhotoAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgLocationAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgQuestionAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgStrategyPictureAttachment;
import com.lannelio.woochat.chat.atcholder.CustomNERTCMsgAttachment;
import com.lannelio.woochat.chat.atcholder.CustomPreviewNERTCMsgAttachment;

public final class ChatMessageFormatter {
    /**
     * The message must be non-null because getMsgType() is called on it directly. The result is
     * either SDK content, an empty string, or a string resource read through AppContext.
     */
    public static String describeMessage(IMMessage message) {
        switch (message.getMsgType()) {
            case text:
                return message.getContent();
            case image:
                return AppContext.getString(R.string.picture_message);
            case audio:
                return AppContext.getString(R.string.audio_message);
            case video:
                return AppContext.getString(R.string.video_message);
            case notification:
                // Notifications deliberately yield "" rather than a label, so callers get empty
                // text here.
                return "";
            case tip:
                return message.getContent();
            default:
                // Custom and other SDK types land here, and the first matching instanceof wins. A
                // CustomNERTCMsgAttachment with call type 1 reads as voice chat, and any other
                // value reads as video chat. A NetCallAttachment is compared with
                // ChannelType.AUDIO's value in the same way.
                MsgAttachment attachment = message.getAttachment();
                if (attachment != null) {
                    // Question and answer attachments return their own stored text rather than a
                    // fixed label.
                    if (attachment instanceof CustomMsgQuestionAttachment) {
                        // 自定义提问消息
                        return ((CustomMsgQuestionAttachment)attachment).getQuestion();
                    } else if (attachment instanceof AnswerCustomMsgAttachment) {
                        // 自定义回答消息
                        return ((AnswerCustomMsgAttachment)attachment).getAnswer();
                    } else if (attachment instanceof CustomAskForGiftAttachment) {
                        // 自定义索要礼物消息
                        return AppContext.getString(R.string.ask_for_gift);
                    } else if (attachment instanceof CustomMsgSendGiftAttachment) {
                        // 自定义发送礼物消息
                        return AppContext.getString(R.string.gift_message);
                    } else if (attachment instanceof CustomMsgStrategyPictureAttachment) {
                        // 自定义图片消息
                        return AppContext.getString(R.string.picture_message);
                    } else if (attachment instanceof CustomNERTCMsgAttachment) {
                        // 通话类型消息，1 为语音
                        return ((CustomNERTCMsgAttachment)attachment).getCallType() == 1 ? AppContext.getString(R.string.voice_chat) : AppContext.getString(R.string.video_chat);
                    } else if (attachment instanceof NetCallAttachment) {
                        // 通话类型消息
                        return ((NetCallAttachment)attachment).getType() == ChannelType.AUDIO.getValue() ? AppContext.getString(R.string.voice_chat) : AppContext.getString(R.string.video_chat);
                    } else if (attachment instanceof CustomPreviewNERTCMsgAttachment) {
                        // Preview call attachments always read as video chat, with no call-type
                        // check.
                        return AppContext.getString(R.string.video_chat);
                    } else if (attachment instanceof CustomConsumePriPhotoAttachment) {
                        // 解锁私密照片消息
                        return AppContext.getString(R.string.unlockPriPhotoSuccess);
                    } else if (attachment instanceof CustomMsgLocationAttachment) {
                        // 位置消息
                        return AppContext.getString(R.string.location_message);
                    }
                }
                // Reached when the attachment is null or is an instance of none of the listed
                // classes.
                return AppContext.getString(R.string.unknown_message);
        }
    }
}
