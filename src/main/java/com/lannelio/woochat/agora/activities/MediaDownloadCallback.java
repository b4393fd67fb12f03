/*
 * Receives the outcome of a preview video download started or joined by UserQueryCallback, then
 * starts the preview call either way. Each outcome first removes this listener from
 * PreviewVideoManager, using the token and file name it was registered with. On success the call
 * uses the downloaded local file. On failure it uses the remote video URL instead.
 */
package com.lannelio.woochat.agora.activities;

import app.call.PreviewVideoManager;
import app.log.Logger;

import com.lannelio.woodata.entities.UserBean;

import java.io.File;

public final class MediaDownloadCallback implements PreviewVideoManager.DownloadListener {
    public final UserQueryCallback owner;
    public final Object token;
    public final UserBean user;
    public final File file;

    public MediaDownloadCallback(UserQueryCallback owner, Object token, UserBean user, File file) {
        this.owner = owner;
        this.token = token;
        this.user = user;
        this.file = file;
    }

    @Override
    public final void onSuccess() {
        // Unregister before starting the call, so this one-shot listener is detached whatever
        // startPreviewCall does next.
        PreviewVideoManager.InstanceHolder.instance.removeListener(this.token, this.owner.fileName);
        Logger.error("PreviewVideoMsg", "startMeNoFile=onSuccess");
        PreviewVideoStrategyActivity.startPreviewCall(this.user, this.owner.intent, file.getAbsolutePath(), this.owner.duration, this.owner.callback);
    }

    @Override
    public final void onFailure() {
        PreviewVideoManager.InstanceHolder.instance.removeListener(this.token, this.owner.fileName);
        Logger.error("PreviewVideoMsg", "startMeNoFile=onFail");
        // Falling back to the remote URL means a failed download still shows the preview, streamed
        // instead of read from disk.
        PreviewVideoStrategyActivity.startPreviewCall(this.user, this.owner.intent, this.owner.videoUrl, this.owner.duration, this.owner.callback);
    }
}
