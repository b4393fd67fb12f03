package com.lannelio.woochat.custom;

import android.content.Intent;

import com.lannelio.woochat.agora.activities.PreviewUserCallback;
import com.lannelio.woochat.chat.atcholder.CustomPreviewNERTCMsgAttachment;

import java.io.File;
import java.util.ArrayList;

import app.call.PreviewVideoManager;
import app.chat.data.UserCache;

/**
 * Waits for a preview video that is already downloading, then starts the preview call with the
 * sender's profile: the local file on success, the video's URL on failure.
 */
public final class VideoCacheCallback implements PreviewVideoManager.DownloadListener {
    public final CustomPreviewNERTCMsgAttachment video;
    public final Object tag;
    public final String fromAccount;
    public final File file;
    public final Intent intent;
    public final PreviewCallHandler callback;

    public VideoCacheCallback(CustomPreviewNERTCMsgAttachment video, Object tag, String fromAccount, File file, Intent intent,
            PreviewCallHandler callback) {
        this.video = video;
        this.tag = tag;
        this.fromAccount = fromAccount;
        this.file = file;
        this.intent = intent;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        start(file.getAbsolutePath());
    }

    @Override
    public void onFailure() {
        start(video.getVideoUrl());
    }

    private void start(String videoPath) {
        PreviewVideoManager.InstanceHolder.instance.removeListener(tag, video.getVideoID());
        ArrayList<String> accounts = new ArrayList<>();
        accounts.add(fromAccount);
        UserCache.InstanceHolder.instance.requestUsers(new Object(), accounts,
                new PreviewUserCallback(intent, videoPath, video.getDuration(), callback));
    }
}
