/*
 * A WooBaseVideoPlayer that only swaps in the woo_control_video_normal layout; key, looping,
 * corner clipping and cover loading all come from the base class.
 */
package com.lannelio.wooui.views.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.lannelio.blisslive.R;

public class WooNormalVideoPlayer extends WooBaseVideoPlayer {
    @Override
    public int getLayoutId() {
        return R.layout.woo_control_video_normal;
    }

    public WooNormalVideoPlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WooNormalVideoPlayer(Context context) {
        super(context);
    }
}
