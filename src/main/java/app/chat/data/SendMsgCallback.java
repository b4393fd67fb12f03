/*
 * Delivers the answer of a may-send request to the StatCallback registered in owner.listeners
 * under key, then token. take removes the entry before use, so a registration is answered at most
 * once and one already removed gets nothing.
 */
package app.chat.data;

import com.lannelio.woodata.entities.response.GetIsSendMsgRsp;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.HashMap;

/**
 * Hands the "may this user send" answer to the StatCallback still registered under key and token.
 */
public final class SendMsgCallback extends HttpResponeListenerImpl<GetIsSendMsgRsp> {
    public final ChatStatListener owner;
    public final String key;
    public final Object token;

    public SendMsgCallback(ChatStatListener owner, String key, Object token) {
        this.owner = owner;
        this.key = key;
        this.token = token;
    }

    /**
     * Returns null when key has no map or the token was already taken or cleared.
     */
    private ChatStatListener.StatCallback take() {
        HashMap<Object, ChatStatListener.StatCallback> map = owner.listeners.get(key);
        return map != null ? map.remove(token) : null;
    }

    @Override
    public void onSuccess(String url, GetIsSendMsgRsp data) {
        ChatStatListener.StatCallback callback = take();
        if (callback != null) {
            // A null response counts as not allowed, so the callback gets false.
            callback.onResult(data != null && data.canOpenChatPage);
        }
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable throwable) {
        ChatStatListener.StatCallback callback = take();
        if (callback != null) {
            callback.onError();
        }
    }
}
