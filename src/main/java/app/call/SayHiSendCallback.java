/*
 * Completes the say-hi send once the anchor-binding lookup returns. If the session is bound to an
 * anchor, the message is saved locally and passed to MessageSendUtils.forwardAsDeleted with the
 * anchor's account; otherwise it goes out through MsgService.sendMessage with the pending flag.
 * Lookup failures reach the callback as onException when there is a Throwable and as onFailed with
 * the code otherwise.
 */
package app.call;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.fragment.MessageSendUtils;
import com.lannelio.woodata.entities.response.GetBindAuchorRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

/**
 * Handles the anchor-binding lookup for a say-hi message; a failed lookup drops the message
 * and reports the failure to the callback.
 */
public final class SayHiSendCallback extends HttpResponeListenerImpl {
    public final boolean sendAsPending;
    public final IMMessage message;
    public final RequestCallback callback;

    public SayHiSendCallback(IMMessage imMessage, boolean pending, RequestCallback listener) {
        message = imMessage;
        sendAsPending = pending;
        callback = listener;
    }

    @Override
    public final void onFailure(String url, int code, Throwable error) {
        if (callback != null) {
            if (error != null) {
                callback.onException(error);
            } else {
                callback.onFailed(code);
            }
        }
    }

    @Override
    public final void onSuccess(String url, Object data) {
        GetBindAuchorRe reply = (GetBindAuchorRe) data;
        if (reply.isAnchorBind) {
            MessageSendUtils.saveMessageLocally(message);
            MessageSendUtils.forwardAsDeleted(message, reply.anchorAccid);
        } else {
            MsgService service = NIMClient.getService(MsgService.class);
            InvocationFuture<Void> pending =
                    service.sendMessage(message, sendAsPending);
            // The SDK's final send result goes to the original RequestCallback.
            pending.setCallback(callback);
        }
    }
}
