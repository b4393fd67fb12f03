/*
 * Sends a gift message through the IM message service and turns the outcome into a single listener
 * call. On success it reads the gift's URL and name from the message's attachment into a GiftInfo.
 * On failure or exception it reports failure without passing on details.
 */
package gift;

import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Sends the IM message of a gift that was already paid for, and tells the listener which gift
 * went out.
 */
public final class GiftSender {
    public interface GiftSendListener {
        void onSendSuccess(GiftInfo giftInfo);

        void onSendFailed();
    }

    public static void send(final IMMessage message, final GiftSendListener listener) {
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Precondition: the message must carry a CustomMsgSendGiftAttachment; otherwise
                // this cast throws inside the callback.
                CustomMsgSendGiftAttachment attachment = (CustomMsgSendGiftAttachment) message.getAttachment();
                listener.onSendSuccess(new GiftInfo(attachment.getGiftUrl(), attachment.getGiftName()));
            }

            @Override
            public void onFailed(int code) {
                listener.onSendFailed();
            }

            @Override
            public void onException(Throwable exception) {
                listener.onSendFailed();
            }
        });
    }
}
