/*
 * A WooVideoPlayer that uses the woo_control_video_with_back layout. Its click override passes
 * every click to WooVideoPlayer, so surface clicks still reach the double-tap handling, and all
 * other behavior is inherited.
 */
package com.lannelio.wooui.views.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lannelio.blisslive.R;

public class WooWithBackVideoPlayer extends WooVideoPlayer {
    @Override
    public int getLayoutId() {
        return R.layout.woo_control_video_with_back;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    public WooWithBackVideoPlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WooWithBackVideoPlayer(Context context) {
        super(context);
    }
}
