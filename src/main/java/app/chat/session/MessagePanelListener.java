package app.chat.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * What the message list, input panel, gift panel and bubbles ask of the chat screen.
 */
public interface MessagePanelListener {
    /** Redraws the list and brings the newest message into view. */
    void scrollToLatest();

    /** Hides the loading dialog. */
    void reloadMessages();

    /** Mode 1 is a VIP member: VIP-only bubbles show their content. */
    void setAudioMode(int mode);

    /** Sends the message after the free message check. */
    void reSendMessage(IMMessage message);

    /**
     * resId is a string resource for the loading text. reloadMessages hides the dialog again.
     */
    void showLoading(int resId);

    /** Closes the keyboard and the emoji, action and gift panels. */
    void hideRecordPanel();

    /** A locked private photo was tapped. */
    void handlePriPhotoAttachment(IMMessage message);
}
