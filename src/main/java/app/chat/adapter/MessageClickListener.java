/*
 * Click handler tied to one message of a MessageListAdapter list; a click hands a failed outgoing
 * message to the adapter's ItemListener to be sent again, and ignores every other message.
 */
package app.chat.adapter;

import android.view.View;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class MessageClickListener implements View.OnClickListener {
    public final MessageListAdapter parent;
    public final IMMessage message;
    public MessageClickListener(MessageListAdapter parent, IMMessage message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener resends the message.
        MessageListAdapter.ItemListener listener = parent.itemListener;
        // only outgoing messages react, and only when sending failed
        if (message.getDirect() == MsgDirectionEnum.Out) {
            if (message.getStatus() == MsgStatusEnum.fail) {
                listener.resendMessage(message);
            }
        }
    }
}
