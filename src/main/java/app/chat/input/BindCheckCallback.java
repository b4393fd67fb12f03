/*
 * Routes a message after the anchor-binding lookup: to forwardAsDeleted with the anchor account
 * when the peer is bound, otherwise to MessageSendUtils.sendMessage2. Unlike AnchorBindCallback it
 * saves nothing locally.
 */
package app.chat.input;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.fragment.MessageSendUtils;
import com.lannelio.woodata.entities.response.GetBindAuchorRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

// 主播绑定关系查询回调
public final class BindCheckCallback extends HttpResponeListenerImpl {
    /**
     * The message passed to the constructor; both branches act on it.
     */
    public final IMMessage sessionId;

    public BindCheckCallback(IMMessage message) {
        this.sessionId = message;
    }

    @Override
    public void onSuccess(String tag, Object data) {
        GetBindAuchorRe response = (GetBindAuchorRe) data;
        if (response.isAnchorBind) {
            MessageSendUtils.forwardAsDeleted(this.sessionId, response.anchorAccid);

        } else {
            MessageSendUtils.sendMessage2(this.sessionId);
        }
    }

    /**
     * A failed lookup changes no status and calls no listener.
     */
    @Override
    public void onFailure(String tag, int errorCode, Throwable throwable) {

    }
}
