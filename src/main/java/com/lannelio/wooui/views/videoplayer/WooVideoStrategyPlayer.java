/*
 * A looping GSY video player that consumes all touch input, can clip to rounded corners and can be
 * muted. Its VideoManager is looked up by the same Context-string-plus-UUID key as the other
 * players. Each lookup copies the mute flag onto the manager and, when one exists, onto its
 * player. setMute only stores the flag, so it takes effect the next time the superclass fetches
 * its manager. The changeUiTo overrides only delegate to super.
 */
package com.lannelio.wooui.views.videoplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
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

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class WooVideoStrategyPlayer extends StandardGSYVideoPlayer {
    public int cornerRadius;

    public String contextKey;
    public String uuid;

    public ImageView coverView;
    /**
     * Read only by getGSYVideoManager; false until setMute is called.
     */
    public boolean mute = false;

    /**
     * contextKey "A" and uuid "B" give "A$B"; the random uuid keeps each instance's key distinct.
     */
    public String getCurrentKey() {
        return this.contextKey + "$" + this.uuid;
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // Each call fetches by key again and reapplies context and mute, so the manager for this
        // key carries the mute value current at fetch time.
        VideoManager tmp = EventLogger.obtain(this.getCurrentKey());
        tmp.context = getContext().getApplicationContext().getApplicationContext();
        tmp.needMute = mute;
        IPlayerManager muteHandler = tmp.getPlayer();
        // The manager's player may not exist yet; needMute above still records the state for
        // it.
        if(muteHandler!= null){
            muteHandler.setNeedMute(mute);
        }
        return tmp;
    }

    public WooVideoStrategyPlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Pixel size of wvp_cornner, or 0 when the attribute is absent.
        cornerRadius = context.obtainStyledAttributes(attrs, R.styleable.WooVideoPlayer).getDimensionPixelSize(R.styleable.WooVideoPlayer_wvp_cornner, 0);
        contextKey = context.toString();
        uuid = UUID.randomUUID().toString();
        coverView = findViewById(R.id.iv_cover);
        setLooping(true);
    }

    /**
     * Built from code, this player has no corner radius.
     */
    public WooVideoStrategyPlayer(Context context) {
        super(context);
        // Unlike the attribute constructor, this one does not turn looping on.
        contextKey = context.toString();
        uuid = UUID.randomUUID().toString();
        coverView = findViewById(R.id.iv_cover);
    }

    @Override
    public int getLayoutId() {
        return R.layout.woo_control_video_strategy;
    }

    /**
     * These overrides only call super; being final, they stop subclasses from changing these UI
     * transitions.
     */
    @Override
    public final void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
    }

    @Override
    public final void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public final void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
    }

    @Override
    public final void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public final void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
    }

    @Override
    public final void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public final void changeUiToNormal() {
        super.changeUiToNormal();
    }

    /**
     * Returns true for every touch without calling the superclass, so none of its touch handling
     * runs in this player.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Radius 0, the value left by the one-argument constructor, skips the clip.
        if (cornerRadius > 0) {
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public final void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Clears the three flags super may set from the drag deltas.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //下面3个bool参数是在super中定义的,这里重置为false
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    public void setVideoUrl(String url, String coverImg) {
        // No null check, so the layout must provide iv_cover; setUp then takes the url with
        // caching on and an empty title.
        ImageLoader.loadImage(coverView, coverImg, coverView);
        this.setUp(url, true, "");
    }

    /**
     * Only stored; the manager and its player see it on the next getGSYVideoManager call.
     */
    public void setMute(boolean muted) {
        mute = muted;
    }
}
