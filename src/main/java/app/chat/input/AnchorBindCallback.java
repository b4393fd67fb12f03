/*
 * Decides how a chat message leaves the device once the anchor-binding lookup replies. If the peer
 * is bound, the message is saved locally and handed to forwardAsDeleted with the anchor account.
 * Otherwise a strategy event is reported for question-answer custom messages, and the message is
 * then sent through the IM SDK's MsgService. On failure the message is marked failed, saved, and
 * the sender's listener is told the check ended.
 */
package app.chat.input;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.blisslive.ui.main.MainPushHandler;
import com.lannelio.woochat.chat.atcholder.AnswerCustomMsgAttachment;
import com.lannelio.woochat.chat.fragment.MessageSendUtils;
import com.lannelio.woodata.entities.response.GetBindAuchorRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import state.AppStateHolder;

import java.util.Map;

// 主播绑定关系查询回调
public final class AnchorBindCallback extends HttpResponeListenerImpl {
    /**
     * Used only on failure, for its completion listener; the success path calls static
     * MessageSendUtils methods.
     */
    public final MessageSendUtils utils;
    public final IMMessage message;
    public AnchorBindCallback(MessageSendUtils utils, IMMessage message) {

        this.utils = utils;
        this.message = message;
    }


    @Override
    public void onSuccess(String tag, Object data){
        // data must be a GetBindAuchorRe, which is the response class FreeMsgCheckCallback
        // requests with this callback.
        GetBindAuchorRe response = (GetBindAuchorRe) data;

        // In this branch the message never reaches sendMessage; it is stored on the device and
        // passed on with response.anchorAccid.
        if (response.isAnchorBind) {
            MessageSendUtils.saveMessageLocally(this.message);
            MessageSendUtils.forwardAsDeleted(this.message, response.anchorAccid);
        } else {
            MsgService service = NIMClient.getService(MsgService.class);
            // 问答消息上报策略事件
            if (this.message.getMsgType().getValue() == MsgTypeEnum.custom.getValue()
                    && this.message.getAttachment() instanceof AnswerCustomMsgAttachment) {
                Map<String, Object> remoteExtension = this.message.getRemoteExtension();
                if (remoteExtension != null && remoteExtension.containsKey("strategyId")
                        && remoteExtension.containsKey("userId")) {
                    // Both extension values must be stored as Integer for these casts to succeed;
                    // they are then widened to long for reportEvent.
                    Integer strategyId = (Integer) remoteExtension.get("strategyId");
                    Integer userId = (Integer) remoteExtension.get("userId");
                    MainPushHandler handler = AppStateHolder.Holder.INSTANCE.mainPushHandler;
                    long strategyValue = strategyId.intValue();
                    long userValue = userId.intValue();
                    handler.getClass();
                    MainPushHandler.reportEvent(strategyValue, userValue, "answer_QA_message");
                }
            }
            Map<String, Object> localExtension = this.message.getLocalExtension();
            // The second argument is the resend flag: true only when the local extension exists,
            // contains resendMessage and maps it to Boolean true; a missing map or key gives
            // false. Send results go to EmptySendCallback and are not acted on.
            service.sendMessage(this.message,
                    localExtension != null && localExtension.containsKey("resendMessage")
                    && (Boolean) localExtension.get("resendMessage")).setCallback(new EmptySendCallback());
        }
        return ;
    }
    @Override
    public void onFailure(String tag, int errorCode, Throwable throwable) {
        // On failure the message is neither sent nor forwarded: it is kept on this device as
        // failed, so its row offers a resend.
        this.message.setStatus(MsgStatusEnum.fail);
        // Stored with the current wall-clock time as its timestamp.
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(this.message, false, System.currentTimeMillis());
        // The listener is optional; when it is set, onCheckComplete tells the sender the pre-send
        // check is over even though nothing was sent.
        MessageSendUtils.SendCallback listener = this.utils.listener;
        if (listener != null) {
            listener.onCheckComplete();
        }
        return ;
    }

}
