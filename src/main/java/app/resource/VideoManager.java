package app.resource;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;

/** The player manager of one player key; y9.EventLogger keeps one per key. */
public class VideoManager extends GSYVideoBaseManager {
}
