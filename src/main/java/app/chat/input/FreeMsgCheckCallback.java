/*
 * Decides what happens to a pending message once the free-message count check returns. If isSend
 * is "1", it starts the anchor-binding lookup, and AnchorBindCallback then sends or forwards the
 * message. Otherwise it sets the analytics page source to chat_text_vip and hands the message to
 * MessageSendUtils.queryMessageStatus. sendWithoutCheck skips the count check and goes straight to
 * queryMessageStatus.
 */
package app.chat.input;

import android.text.TextUtils;

import app.analytics.Analytics;

import app.chat.data.ChatStatListener;

import app.net.ApiService;
import app.net.HttpRequests;

import state.AppStateHolder;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.fragment.MessageSendUtils;
import com.lannelio.woodata.entities.request.GetBindAuchorReq;
import com.lannelio.woodata.entities.response.FreeMsgNumRe;
import com.lannelio.woodata.entities.response.GetBindAuchorRe;

// 免费消息次数检查回调
public final class FreeMsgCheckCallback implements ChatStatListener.FreeMsgCallback {
    public final MessageSendUtils pendingMessage;
    public final IMMessage sessionId;

    public FreeMsgCheckCallback(MessageSendUtils utils, IMMessage message) {
        this.pendingMessage = utils;
        this.sessionId = message;
    }

    @Override
    public void onFreeMsgChecked(FreeMsgNumRe response) {
        // Only the exact string "1" starts the lookup. null, empty or any other value such as "0"
        // falls through to queryMessageStatus.
        if (!TextUtils.isEmpty(response.isSend) && response.isSend.equals("1")) {
            // 查询主播绑定关系后再发送
            GetBindAuchorReq request = new GetBindAuchorReq(this.sessionId.getSessionId());
            AnchorBindCallback callback = new AnchorBindCallback(this.pendingMessage, this.sessionId);
            ApiService.ApiServiceHolder.instance.requests.getClass();
            // The lookup is keyed by the message's session id and tied to the sender's
            // lifecycleOwner; its reply goes to AnchorBindCallback.
            HttpRequests.requestObject("/WGmq9Vu1s_lCuLgGgjWEEw==/CYQl5kVDCM1lwScY69jHFQ==", request, GetBindAuchorRe.class, this.pendingMessage.lifecycleOwner, callback);
            return;
        }
        AppStateHolder.Holder.INSTANCE.mainPushHandler.getClass();
        // Set before queryMessageStatus so the page source is in place for whatever screen that
        // step may open.
        Analytics.Holder.instance.pageSource = "chat_text_vip";
        MessageSendUtils.queryMessageStatus(this.pendingMessage, this.sessionId);
    }

    @Override
    public void sendWithoutCheck() {
        MessageSendUtils.queryMessageStatus(this.pendingMessage, this.sessionId);
    }
}
