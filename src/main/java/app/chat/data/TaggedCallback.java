/*
 * Delivers the free message answer to the FreeMsgCallback registered in owner.callbacks under tag,
 * then key, removing it so it is answered once; nothing happens if the entry is already gone.
 */
package app.chat.data;

import com.lannelio.woodata.entities.response.FreeMsgNumRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import java.util.HashMap;

/**
 * Hands the free message answer to the FreeMsgCallback still registered under tag and key.
 */
public final class TaggedCallback extends HttpResponeListenerImpl<FreeMsgNumRe> {
    public final ChatStatListener owner;
    public final String tag;
    public final Object key;

    public TaggedCallback(ChatStatListener owner, String tag, Object key) {
        this.owner = owner;
        this.tag = tag;
        this.key = key;
    }

    private ChatStatListener.FreeMsgCallback take() {
        HashMap<Object, ChatStatListener.FreeMsgCallback> map = owner.callbacks.get(tag);
        // Null when tag has no map or key was already taken.
        return map != null ? map.remove(key) : null;
    }

    @Override
    public void onSuccess(String url, FreeMsgNumRe data) {
        ChatStatListener.FreeMsgCallback callback = take();
        if (callback != null) {
            callback.onFreeMsgChecked(data);
        }
    }

    @Override
    public void onFailure(String url, int errorCode, Throwable throwable) {
        ChatStatListener.FreeMsgCallback callback = take();
        if (callback != null) {
            // When the request fails, the message is still sent, just without the free message
            // check.
            callback.sendWithoutCheck();
        }
    }
}
