// Stands in for GSYVideoPlayer's IPlayerManager: the player core a manager drives (ijk, exo or the
// system player). No core is made here, since nothing is decoded on the JVM.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
    void setNeedMute(boolean needMute);
}
