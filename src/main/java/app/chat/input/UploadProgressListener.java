package app.chat.input;

import app.chat.data.AppLogger;

/**
 * Hands the user's VIP status to the chat screen, which shows VIP-only bubbles for members.
 */
public final class UploadProgressListener implements AppLogger.VipCheckListener {
    public final MessageInputPanel owner;

    public UploadProgressListener(MessageInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onChecked(int status) {
        this.owner.session.proxy.setAudioMode(status);
    }

    @Override
    public final void onCheckFailed() {
        this.owner.session.proxy.setAudioMode(0);
    }


}
