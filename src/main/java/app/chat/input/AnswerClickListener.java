/*
 * Turns a tap on one quick-reply answer into an outgoing custom message. The VIP check runs first,
 * and only its onChecked path sends anything. That path hides the question panel and wraps the
 * answer text and ids in an answer attachment. It then addresses a P2P message to the session of
 * the question message the presenter passed in, and resends it through the adapter's chat context
 * proxy.
 */
package app.chat.input;

import android.view.View;

import app.call.SayHiSender;
import app.chat.adapter.MessageListAdapter;
import app.chat.data.AppLogger;
import app.log.Logger;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.atcholder.AnswerCustomMsgAttachment;
import com.lannelio.woodata.entities.Answer;

import java.util.Map;

public final class AnswerClickListener implements View.OnClickListener {
    public final Answer answer;
    public final MessageListPresenter owner;
    public final IMMessage message;
    /**
     * May be null: updateAnswerView passes null when it skipped the read report, and that null
     * still goes into the message's strategyId extension.
     */
    public final Integer strategyId;

    public AnswerClickListener(MessageListPresenter owner, Answer answer, IMMessage message, Integer strategyId) {
        this.owner = owner;
        this.answer = answer;
        this.message = message;
        this.strategyId = strategyId;
    }

    @Override
    public void onClick(View view) {
        AppLogger.InstanceHolder.instance.checkVip(owner.sessionInfo.activity.toString(), new AppLogger.VipCheckListener() {
            // A failed check sends nothing and leaves the question panel on screen.
            @Override
            public void onCheckFailed() {
            }

            @Override
            public void onChecked(int isModified) {
                AnswerClickListener.this.owner.binding.questionPanel.setVisibility(View.GONE);
                AnswerCustomMsgAttachment attachment = new AnswerCustomMsgAttachment(AnswerClickListener.this.answer.answer, AnswerClickListener.this.answer.ids);
                Logger.error("message sessionId:", AnswerClickListener.this.message.getSessionId());
                IMMessage message = MessageBuilder.createCustomMessage(AnswerClickListener.this.message.getSessionId(), SessionTypeEnum.P2P, attachment);
                SayHiSender.attachUserInfo(message);
                // The keys qaAnswer, strategyId and userId are written onto the map from
                // getRemoteExtension and set back, so they travel with the sent message.
                Map<String, Object> extension = message.getRemoteExtension();
                extension.put("qaAnswer", "1");
                extension.put("strategyId", AnswerClickListener.this.strategyId);
                extension.put("userId", AnswerClickListener.this.owner.user.userId);
                message.setRemoteExtension(extension);
                // adapter is declared as MessageListAdapter, so this instanceof check is false
                // only when adapter is null.
                if (AnswerClickListener.this.owner.adapter instanceof MessageListAdapter) {
                    AnswerClickListener.this.owner.adapter.chatContext.proxy.reSendMessage(message);

                }
            }
        });
    }
}
