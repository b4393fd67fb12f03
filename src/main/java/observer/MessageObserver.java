/*
 * Fans incoming IM message batches out to listeners kept under keys. It registers with the IM
 * service when the first key is added and unregisters when the last is removed. Each message in a
 * batch goes to every listener in turn before the next message is delivered.
 */
package observer;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Hands each incoming IM message to the screens that asked for them, by key. It observes the IM
 * service only while at least one screen listens.
 */
public final class MessageObserver implements Observer<List<IMMessage>> {
    public interface Listener {
        void onIMMessage(IMMessage message);
    }

    /**
     * LinkedHashMap keeps insertion order; adding an existing key replaces its listener but keeps
     * its place.
     */
    public final LinkedHashMap<Object, Listener> listeners = new LinkedHashMap<>();

    public static final class Holder {
        public static final MessageObserver INSTANCE = new MessageObserver();
    }

    public void add(Object key, Listener listener) {
        // Checked before put, so registration happens only when the map goes from empty to
        // non-empty; replacing a key does not register twice.
        if (listeners.isEmpty()) {
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(this, true);
        }
        listeners.put(key, listener);
    }

    public void remove(Object key) {
        // Removing a key that is not present changes nothing.
        if (listeners.remove(key) != null && listeners.isEmpty()) {
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(this, false);
        }
    }

    @Override
    public void onEvent(List<IMMessage> messages) {
        if (messages == null) {
            return;
        }
        for (IMMessage message : messages) {
            // The copy lets a listener add or remove keys during delivery without breaking the
            // loop; such changes take effect from the next message.
            for (Listener listener : new ArrayList<>(listeners.values())) {
                listener.onIMMessage(message);
            }
        }
    }
}
