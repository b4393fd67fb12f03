// Stands in for GSYVideoPlayer's StandardGSYVideoPlayer: the standard controls over GSYVideoView's
// stand-in. The start button shows while not playing; the shared GSYVideoManager is its manager.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class StandardGSYVideoPlayer extends GSYVideoView {
    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // Looked up by name in the app's own resources, so this gives 0, and nothing is inflated,
        // unless the app defines video_layout_standard; the library bundles that layout itself.
        return getResources().getIdentifier("video_layout_standard", "layout", getContext().getPackageName());
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    private void showStart(boolean show) {
        if (mStartButton != null) {
            mStartButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected void changeUiToNormal() {
        showStart(true);
    }

    @Override
    protected void changeUiToPreparingShow() {
        showStart(false);
    }

    @Override
    protected void changeUiToPlayingShow() {
        showStart(false);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        showStart(false);
    }

    @Override
    protected void changeUiToPauseShow() {
        showStart(true);
    }

    @Override
    protected void changeUiToCompleteShow() {
        showStart(true);
    }

    @Override
    protected void changeUiToError() {
        showStart(true);
    }
}
