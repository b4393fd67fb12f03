/*
 * User-list callback that, once the user behind a strategy video is loaded, downloads the video
 * into the downloader's cache folder and then launches the video strategy screen. On success the
 * screen gets the local file path. On failure it gets the original URL instead, so the screen
 * opens either way.
 */
package com.lannelio.woochat.agora.activities;

import android.content.Intent;

import app.chat.data.Downloader;
import app.chat.data.UserCache;
import app.log.Logger;
import com.lannelio.woochat.custom.CallInfo;
import com.lannelio.woodata.entities.UserBean;

import java.util.List;

public final class StrategyDownloadCallback implements UserCache.UserListCallback {

    public final String                   strategyUrl;
    public final Intent                  intent;
    public final int                     callType;
    public final VideoStrategyActivity.CallLaunchInfo callback;

    public StrategyDownloadCallback(final String strategyUrl, final Intent intent,
                                    final int callType, final CallInfo callback) {
        this.strategyUrl = strategyUrl;
        this.intent      = intent;
        this.callType    = callType;
        this.callback    = callback;
    }

    @Override public final void onUsersLoaded(final List<UserBean> beans) {
        // Nothing happens for a null or empty list or on a load failure, and only the first user
        // is used.
        if (beans != null && beans.size() > 0) {
            // 获取用户信息之后，先下载文件再启动界面
            final UserBean user = beans.get(0);
            final Downloader instance = Downloader.getInstance();
            final String fileUrl = strategyUrl;
            // The listener captures the user, intent, call type and callback, so the launch can
            // run whenever the download ends. Progress is only logged.
            final Downloader.DownloadListener listener = new Downloader.DownloadListener() {
                /** 下载成功 */
                @Override public final void onDownloadSuccess(final String path) {
                    VideoStrategyActivity.launch(user, intent, path, callType, callback);
                    Logger.debug("VideoStrategyActivity", "onDownloadSuccess:" + strategyUrl);
                }

                /** 下载失败 */
                @Override public final void onDownloadFailed() {
                    VideoStrategyActivity.launch(user, intent, strategyUrl, callType, callback);
                    Logger.debug("VideoStrategyActivity", "onDownloadFailed:" + strategyUrl);
                }

                /** 下载进度 */
                @Override public final void onProgress(final int progress) {
                    Logger.debug("VideoStrategyActivity", "onDownloading:" + progress);
                }
            };
            instance.download(fileUrl, instance.cacheDirPath, listener);
        }
    }

    @Override public final void onLoadFailed() {
    }
}
