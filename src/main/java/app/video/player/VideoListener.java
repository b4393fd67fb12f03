/*
 * Player event callbacks for preparation, buffering, size changes, pause and resume, seeking,
 * completion and leaving fullscreen. onError and onInfo hand over the player's what and extra
 * codes unchanged, for the implementer to interpret.
 */
package app.video.player;

public interface VideoListener {
    /**
     * 视频显示大小改变
     */
    void onVideoSizeChanged();

    /***
     * 视频播放完成
     */
    void onCompletion();

    /**
     * 视频播放完成
     */
    void onAutoCompletion();

    /**
     * 视频播放错误回调
     */
    void onError(int what, int extra);

    /**
     * 视频缓存进度
     */
    void onBufferingUpdate(int percent);

    /**
     * 视频准备完成
     */
    void onPrepared();

    /**
     * 视频信息回调
     */
    void onInfo(int what,int extra);

    /**
     * 视频暂停回调
     */
    void onVideoPause();

    /***
     * 视频恢复播放回调
     */
    void onVideoResume();

    /**
     * 拖动进度完成
     */
    void onSeekComplete();

    /***
     * 全屏返回
     */
    void onBackFullscreen();
}
