/*
 * A GSY StandardGSYVideoPlayer view that loops by default, can clip its drawing to rounded corners
 * and plays through a VideoManager obtained for each player instance. Each instance builds a key
 * from its creating Context's string form plus a random UUID. getGSYVideoManager looks up the
 * manager by that key on every call. setVideoUrl loads the cover image and then hands the url to
 * setUp, while subclasses such as WooNormalVideoPlayer only supply a layout.
 */
package com.lannelio.wooui.views.videoplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.UUID;

import com.lannelio.blisslive.R;

import app.resource.VideoManager;

import image.ImageLoader;

import y9.EventLogger;

public class WooBaseVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Pixels from the wvp_cornner attribute, 0 when absent; the one-argument constructor leaves it
     * 0, which turns clipping off.
     */
    public int cornerRadius;

    /**
     * contextKey is the same for every player made with one Context, while uuid is new per
     * instance, so together they keep keys distinct.
     */
    public String contextKey;
    public String uuid;

    /**
     * Always false, so the superclass is never told to show its network confirmation before
     * playing.
     */
    @Override
    public final boolean isShowNetConfirm() {
        return false;
    }

    /**
     * Found by id in the inflated layout and null if the layout has no iv_cover; setVideoUrl
     * checks for that.
     */
    public ImageView coverView;

    /**
     * Joins the two parts with "$": contextKey "A" and uuid "B" give "A$B".
     */
    public String getCurrentKey() {
        return this.contextKey + "$" + this.uuid;
    }

    /**
     * The superclass reaches its playback manager through this method, so each call returns the
     * VideoManager that EventLogger.obtain holds for this player's key, with its context set to
     * the application context rather than this view's context.
     */
    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        VideoManager tmp = EventLogger.obtain(this.getCurrentKey());
        tmp.context = getContext().getApplicationContext().getApplicationContext();
        return tmp;
    }

    public WooBaseVideoPlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = context.obtainStyledAttributes(attrs, R.styleable.WooVideoPlayer).getDimensionPixelSize(R.styleable.WooVideoPlayer_wvp_cornner, 0);
        contextKey = context.toString();
        uuid = UUID.randomUUID().toString();
        // Looked up after super has built the view tree, so the layout's iv_cover can be found.
        coverView = findViewById(R.id.iv_cover);
        setLooping(true);
    }

    /** This constructor sets the key and coverView like the attribute constructor. */
    public WooBaseVideoPlayer(Context context) {
        super(context);
        contextKey = context.toString();
        uuid = UUID.randomUUID().toString();
        coverView = findViewById(R.id.iv_cover);
        setLooping(true);
    }

    /**
     * The cover loads first and is skipped when coverView is null; setUp then takes the url with
     * caching on and an empty title.
     */
    public void setVideoUrl(String url, String coverImg) {
        if (coverView != null) {
            ImageLoader.loadImage(coverView, coverImg, coverView);
        }
        this.setUp(url, true, "");
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // A radius of 0 or less skips clipping; a 400x300 measured size with radius 24 gives a
        // 400x300 clip with 24-pixel round corners.
        if (cornerRadius > 0) {
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
            // Clipping before super.dispatchDraw makes every child that super draws stay inside
            // the rounded shape.
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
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
