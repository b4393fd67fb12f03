package app.chat.data;

import android.text.TextUtils;

import com.lannelio.woodata.entities.response.FreeMsgNumRe;

import java.util.HashMap;

/**
 * Callbacks waiting for the chat checks: whether this user may send to a peer, and whether a
 * message fits the free message quota. Both are grouped by the owner's key, then by a
 * per-request key, so an owner drops all of its callbacks at once.
 */
public final class ChatStatListener {

    public static final class Holder {
        public static final ChatStatListener instance = new ChatStatListener();
    }

    public interface StatCallback {
        void onResult(boolean canSend);

        void onError();
    }

    public interface FreeMsgCallback {
        void onFreeMsgChecked(FreeMsgNumRe response);

        /** The quota could not be checked. */
        void sendWithoutCheck();
    }

    /**
     * listeners holds the send checks and callbacks the quota checks. Both are keyed by owner,
     * then by request.
     */
    public final HashMap<String, HashMap<Object, StatCallback>> listeners = new HashMap<>();
    public final HashMap<String, HashMap<Object, FreeMsgCallback>> callbacks = new HashMap<>();

    /** Later answers for the key find no callback and are dropped. Empty keys do nothing. */
    public void clear(String key) {
        if (!TextUtils.isEmpty(key)) {
            // Both maps are cleared for the key, so an owner never keeps one kind of callback
            // while dropping the other.
            listeners.remove(key);
            callbacks.remove(key);
        }
    }
}
