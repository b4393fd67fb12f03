/*
 * A looping GSY video player with optional rounded-corner clipping and its own play button,
 * playView, which is shown only in the paused state. Like WooBaseVideoPlayer, it keys its
 * VideoManager on the Context string plus a random UUID and fetches it on each getGSYVideoManager
 * call. Each changeUiTo override lets the superclass update its controls first, then sets
 * playView's visibility. Clicks on the surface container are turned into the superclass's
 * double-tap handling.
 */
package com.lannelio.wooui.views.videoplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.UUID;

import com.lannelio.blisslive.R;

import app.resource.VideoManager;

import image.ImageLoader;

import y9.EventLogger;

public class WooVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Pixels from wvp_cornner, 0 when absent; the one-argument constructor leaves it 0, so no
     * clipping.
     */
    public int cornerRadius;
    /**
     * The iv_play image in the layout; every changeUiTo override dereferences it, so the layout
     * must contain iv_play.
     */
    public ImageView playView;
    public ImageView coverView;

    public String contextKey;
    public String uuid;

    @Override
    public final boolean isShowNetConfirm() {
        return false;
    }

    /**
     * Joins contextKey and uuid with "$", so contextKey "A" and uuid "B" give "A$B"; the random
     * uuid makes the key unique per instance.
     */
    public String getCurrentKey() {
        return this.contextKey + "$" + this.uuid;
    }

    /**
     * Returns the VideoManager that EventLogger.obtain keeps for this player's key, with the
     * application context set again each time the superclass asks for its manager.
     */
    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        VideoManager tmp = EventLogger.obtain(this.getCurrentKey());
        tmp.context = getContext().getApplicationContext().getApplicationContext();
        return tmp;
    }

    public WooVideoPlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = context.obtainStyledAttributes(attrs, R.styleable.WooVideoPlayer).getDimensionPixelSize(R.styleable.WooVideoPlayer_wvp_cornner, 0);
        contextKey = context.toString();
        uuid = UUID.randomUUID().toString();
        // Lookups follow super, which has already built the view tree, so iv_play and iv_cover can
        // be found.
        playView = findViewById(R.id.iv_play);
        coverView = findViewById(R.id.iv_cover);
        setLooping(true);
    }

    /**
     * This constructor sets the key, playView and coverView like the attribute constructor; the
     * changeUiTo methods dereference playView and setVideoUrl dereferences coverView.
     */
    public WooVideoPlayer(Context context) {
        super(context);
        contextKey = context.toString();
        uuid = UUID.randomUUID().toString();
        playView = findViewById(R.id.iv_play);
        coverView = findViewById(R.id.iv_cover);
        setLooping(true);
    }

    public void setVideoUrl(String url, String coverImg) {
        // Unlike WooBaseVideoPlayer there is no null check, so coverView must exist; setUp then
        // takes the url with caching on and an empty title.
        ImageLoader.loadImage(coverView, coverImg, coverView);
        this.setUp(url, true, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.woo_control_video;
    }

    @Override
    public final void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        playView.setVisibility(GONE);
    }

    @Override
    public final void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        playView.setVisibility(GONE);
    }

    @Override
    public final void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        playView.setVisibility(GONE);
    }

    @Override
    public final void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        // Pause is the only state that shows playView; every other transition here hides it.
        playView.setVisibility(VISIBLE);
    }

    @Override
    public final void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        playView.setVisibility(GONE);
    }

    @Override
    public final void changeUiToError() {
        super.changeUiToError();
        playView.setVisibility(GONE);
    }

    @Override
    public final void changeUiToNormal() {
        super.changeUiToNormal();
        playView.setVisibility(GONE);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Radius 0 draws unclipped; radius 20 on a 200x200 view rounds each corner with a 20-pixel
        // arc.
        if (cornerRadius > 0) {
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onClick(View view) {
        // A single click on the surface container runs the superclass's double-tap handling with a
        // null event; every other view keeps the default click handling.
        if (view.getId() == R.id.surface_container) {
            super.touchDoubleUp(null);
        } else {
            super.onClick(view);
        }
    }

    @Override
    public final void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //下面3个bool参数是在super中定义的,这里重置为false
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }
}
