package app.call;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.fragment.MessageFragment;

/**
 * The chat and the private photo message a purchase is made for.
 */
public class ConsumePhotoHolder implements ConsumePhotoListener {
    public final MessageFragment fragment;
    public final IMMessage message;

    /**
     * Both fields are final, so one holder serves exactly one message.
     */
    public ConsumePhotoHolder(MessageFragment fragment, IMMessage message) {
        this.fragment = fragment;
        this.message = message;
    }
}
