/*
 * Carries either a message cast unchecked to T, or a key and text pair; the fields not set stay
 * null.
 */
package app.chat.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class MessageRef<T> {
    public T value;
    public String key;
    public String text;

    public MessageRef(IMMessage value) {
        this.value = (T) value;
    }

    public MessageRef(String key, String text) {
        this.key = key;
        this.text = text;
    }
}
