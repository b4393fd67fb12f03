/*
 * Wraps one IM message as a MessageItem; the message field can be reassigned.
 */
package app.call;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class MessageHolder implements MessageItem {
    public IMMessage message;

    public MessageHolder(IMMessage iMMessage) {
        this.message = iMMessage;
    }
}
