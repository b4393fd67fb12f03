/*
 * Play listener for a gif view that keeps a reference to the video call screen.
 */
package com.lannelio.woochat.agora.activities;

import com.lannelio.wooui.views.MyGifView;

public final class VideoCallGifListener implements MyGifView.PlayListener {

    public final RtcVideoCallActivity activity;

    public VideoCallGifListener(final RtcVideoCallActivity activity) {
        this.activity = activity;
    }
}
