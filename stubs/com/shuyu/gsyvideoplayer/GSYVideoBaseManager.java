// Stands in for GSYVideoPlayer's GSYVideoBaseManager: the player manager, without a decoder. It
// keeps what it was asked to play and whether it is playing.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.util.Map;

public class GSYVideoBaseManager implements GSYVideoViewBridge {
    public Context context;
    public boolean needMute;
    /** The source last prepared, or null. */
    public String url;
    public boolean looping;
    protected boolean playing;
    /** The player core; null here, as no core is made. */
    protected IPlayerManager playerManager;

    /**
     * Always null here, as this stub builds no player core, unlike GSYVideoPlayer.
     */
    public IPlayerManager getPlayer() {
        return playerManager;
    }

    @Override
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache, File cachePath, String overrideExtension) {
        this.url = url;
        this.looping = loop;
        this.playing = false;
    }

    @Override
    public void start() {
        if (url != null) {
            playing = true;
        }
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void releaseMediaPlayer() {
        url = null;
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }
}
