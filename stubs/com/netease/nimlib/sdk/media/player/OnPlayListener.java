// Stand-in for the NIM SDK class com.netease.nimlib.sdk.media.player.OnPlayListener (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String error);

    /** Position in milliseconds, reported while playing. */
    void onPlaying(long position);
}
