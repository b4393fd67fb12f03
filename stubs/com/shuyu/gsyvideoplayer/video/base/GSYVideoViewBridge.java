// Stands in for GSYVideoPlayer's GSYVideoViewBridge: the player manager a video view drives.
package com.shuyu.gsyvideoplayer.video.base;

import java.io.File;
import java.util.Map;

public interface GSYVideoViewBridge {
    void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache, File cachePath, String overrideExtension);

    void start();

    void pause();

    void releaseMediaPlayer();

    boolean isPlaying();
}
