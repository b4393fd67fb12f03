/*
 * Wraps a single IMMessage in a mutable holder object.
 */
package app.chat.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class MessageHolder {

    public IMMessage message;

    public MessageHolder(IMMessage message) {
        this.message = message;
    }
}
