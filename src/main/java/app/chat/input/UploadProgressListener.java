package app.chat.input;

import app.chat.data.Uploader;

public final class UploadProgressListener implements Uploader.VipCheckListener {
    public final MessageInputPanel owner;

    public UploadProgressListener(MessageInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void setProgress(int percent) {
        this.owner.session.container.onProgress(percent);
    }

    @Override
    public final void resetProgress() {
        this.owner.session.container.onProgress(0);
    }

}
