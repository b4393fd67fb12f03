/*
 * Shows a chat image thumbnail, optionally clipped to the shape of a mask drawable. loadImage
 * chooses a mask resource, then has Glide load a local file, either as an animated GIF or as a
 * bitmap scaled to the given display size. showPlaceholder loads a drawable resource instead.
 * onDraw draws the mask into an offscreen layer and composites the image over it with SRC_IN, so
 * the image shows only where the mask has pixels.
 */
package com.lannelio.woochat.chat.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;


import app.chat.res.DrawableRes;

public class MsgThumbImageView extends AppCompatImageView {
    /**
     * One static paint is shared by all instances. SRC_IN keeps image pixels only where the mask
     * is non-transparent, scaling the image alpha by the mask alpha.
     */
    public static final Paint blendPaint = new Paint();
    static {
        blendPaint.setAntiAlias(true);
        blendPaint.setFilterBitmap(true);
        blendPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Drawable blendDrawable;

    private void setBlendDrawable(int resId) {
        // A resource id of 0 means no mask, and onDraw then draws the image unchanged.
        if (resId == 0) {
            blendDrawable = null;
        } else {
            blendDrawable = this.getResources().getDrawable(resId);
        }
    }

    public final void loadImage(String imageUrl, String fileExt, int displayWidth, int displayHeight, int blendResID) {
        // A null or empty path shows the placeholder, which is still clipped by the requested
        // mask.
        if (TextUtils.isEmpty(imageUrl)) {
            showPlaceholder(DrawableRes.picture_placeholder,blendResID);
            return;
        }
        setBlendDrawable(blendResID);
        // GIF detection relies only on the extension and ignores case, so "GIF" and "gif" both
        // match.
        boolean gifFlg = !TextUtils.isEmpty(fileExt) && fileExt.toLowerCase().equals("gif");
        RequestBuilder requestBuilder;
        if (gifFlg) {
            // 显示gif动画
            RequestManager requestManager = Glide.with(this.getContext().getApplicationContext());
            // The GIF path sets no size override and no placeholder, unlike the bitmap path.
            requestBuilder = requestManager.asGif().load(new File(imageUrl));
        } else {
            // 显示其他通用图片
            RequestOptions options = new RequestOptions().override(displayWidth, displayHeight).fitCenter().placeholder(DrawableRes.picture_placeholder).error(DrawableRes.picture_placeholder);
            requestBuilder = Glide
                    .with(this.getContext().getApplicationContext())
                    .asBitmap()
                    .apply(options).load(new File(imageUrl));
        }

        requestBuilder.into(this);
    }

    public final void showPlaceholder(int resID, int blendResID) {
        setBlendDrawable(blendResID);
        Glide
                .with(this.getContext().getApplicationContext())
                .load(resID)
                .into(this);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (blendDrawable != null) {
            int width = getWidth();
            int height = getHeight();

            // The outer layer receives the mask, drawn across the full view bounds.
            canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
            if (blendDrawable != null) {
                blendDrawable.setBounds(0, 0, width, height);
                blendDrawable.draw(canvas);
            }

            // The inner layer uses blendPaint, so restoring it merges the image drawn by
            // super.onDraw into the outer layer through SRC_IN.
            canvas.saveLayer(0, 0, width, height, blendPaint, Canvas.ALL_SAVE_FLAG);
            super.onDraw(canvas);
            canvas.restore();

            // This outer restore puts the clipped result onto the view's canvas; the two restores
            // must pair with the two saveLayer calls.
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public final boolean isOpaque() {
        // Reported as non-opaque because areas outside the mask are left transparent.
        return false;
    }
}
