/*
 * Continues startVideoPreview once the user lookup returns, taking the first user in the list. It
 * then looks for the video as a file with the given name in Downloader's save directory. If the
 * file exists, the call starts with its local path. If that name is already downloading, a
 * MediaDownloadCallback joins the download. Otherwise the callback is attached and a download of
 * videoUrl is started. The callback later removes itself and starts the call, using the file on
 * success or videoUrl on failure.
 */
package com.lannelio.woochat.agora.activities;

import android.content.Intent;

import app.call.PreviewVideoManager;
import app.chat.data.Downloader;
import app.chat.data.UserCache;
import app.log.Logger;

import com.lannelio.woodata.entities.UserBean;

import java.io.File;
import java.util.List;

public final class UserQueryCallback implements UserCache.UserListCallback {
    /**
     * Serves both as the cached file's name and as the key PreviewVideoManager uses to track
     * downloads and listeners.
     */
    public final String fileName;
    public final Intent intent;
    public final int duration;
    public final PreviewVideoStrategyActivity.PreviewCallback callback;
    /**
     * Remote source for the download. It is also the fallback path when the download fails.
     */
    public final String videoUrl;

    public UserQueryCallback(int duration, Intent intent, PreviewVideoStrategyActivity.PreviewCallback callback, String fileName, String videoUrl) {
        this.fileName = fileName;
        this.intent = intent;
        this.duration = duration;
        this.callback = callback;
        this.videoUrl = videoUrl;
    }

    @Override
    public final void onUsersLoaded(List<UserBean> userList) {
        // A null or empty result stops the flow, and no preview call is started.
        if (userList == null || userList.size() <= 0) {
            return;
        }
        UserBean user = userList.get(0);
        File file = new File(Downloader.getInstance().saveDirPath, fileName);
        // A fresh token identifies this one registration, so MediaDownloadCallback can remove
        // exactly its own listener.
        Object token = new Object();
        MediaDownloadCallback mediaDownLoadListener = new MediaDownloadCallback(UserQueryCallback.this, token, user, file);
        Logger.error("PreviewVideoMsg", "startMeNoFile=2");
        // The file's presence is the only cache check. An existing file is used without any
        // download.
        if (file.exists()) {
            Logger.error("PreviewVideoMsg", "startMeNoFile=3");
            PreviewVideoStrategyActivity.startPreviewCall(user, intent, file.getAbsolutePath(), duration, callback);
        } else if (PreviewVideoManager.InstanceHolder.instance.isDownloading(fileName)) {
            Logger.error("PreviewVideoMsg", "startMeNoFile=4");
            PreviewVideoManager.InstanceHolder.instance.addListener(fileName, token, mediaDownLoadListener);
        } else {
            Logger.error("PreviewVideoMsg", "startMeNoFile=5");
            // The listener is registered before the download starts, so it is in place whenever
            // the manager reports this file's outcome.
            PreviewVideoManager.InstanceHolder.instance.addListener(fileName, token, mediaDownLoadListener);
            PreviewVideoManager.InstanceHolder.instance.downloadFile(videoUrl, fileName);
        }
    }

    @Override
    public final void onLoadFailed() {

    }
}
