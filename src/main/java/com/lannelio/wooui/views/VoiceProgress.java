/*
 * Shows a row of thin rounded bars with fixed height ratios that fill from left to right as
 * progress rises. setLayoutParams builds the bars from the pixel width and height it is given.
 * setProgress then swaps each bar's background between two rounded drawables, each one object
 * shared by all bars.
 */
package com.lannelio.wooui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.log.Logger;

import com.lannelio.blisslive.R;

public class VoiceProgress extends LinearLayout {

    public static final int DEFAULT_BG_COLOR = Color.parseColor("#80ffffff");
    public int barHeight, barCount, barMargin, barWidth;
    public int progressColor;
    public int progressBgColor;
    public GradientDrawable progressDrawable;
    public GradientDrawable progressBgDrawable;
    /**
     * Bar heights as fractions of the view height, repeating every five bars.
     */
    public static final float[] HEIGHT_RATIOS = new float[]{0.5F, 1F, 0.8F, 0.25F, 0.4F};

    /**
     * Converts dp to px, rounding to the nearest pixel by adding 0.5 before truncating: 1.5 dp at
     * density 2 is 3 + 0.5, giving 3.
     */
    public static int dpToPx(Context ctx, float dpVal) {
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpVal,
                ctx.getResources().getDisplayMetrics()) + 0.5F);
    }

    public VoiceProgress(Context context) {
        this(context, null);
    }

    public VoiceProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VoiceProgress);
        progressColor = a.getColor(R.styleable.VoiceProgress_pregressColor, 0xffffffff);
        // Defaults are opaque white for progress and half-transparent white for the background.
        progressBgColor = a.getColor(R.styleable.VoiceProgress_pregressBgColor, DEFAULT_BG_COLOR);
        progressDrawable = createBarDrawable(progressColor);
        progressBgDrawable = createBarDrawable(progressBgColor);
        barMargin = dpToPx(context, 2.5F);
        barWidth = dpToPx(context, 1.5F);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        getViewTreeObserver();
        Logger.error("VoiceProgress", "initAttrs");
    }

    public final GradientDrawable createBarDrawable(int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        // A 45 dp radius is far more than half a bar's width, so each bar gets fully rounded ends.
        gd.setCornerRadius(dpToPx(getContext(), 45));
        gd.setShape(GradientDrawable.RECTANGLE);
        return gd;
    }

    public int getPregressBgColor() {
        return progressBgColor;
    }

    public int getPregressColor() {
        return progressColor;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Rebuilds every bar on each call. Only exact pixel sizes give bars: MATCH_PARENT and
        // WRAP_CONTENT are negative, so the integer division yields 0. At density 2 the margin is
        // 5 px and the width 3 px, so a 240 px wide view gets 240 / 8 = 30 bars; with height 40
        // they are 20, 40, 32, 10 and 16 px tall, repeating.
        removeAllViews();
        int vWidth = params.width;
        barHeight = params.height;
        barCount = vWidth / (barMargin + barWidth);
        for (int i = 0; i < barCount; i++) {
            View view = new View(getContext());
            LayoutParams lp = new LayoutParams(barWidth, (int) (barHeight * HEIGHT_RATIOS[i % HEIGHT_RATIOS.length]));
            // The last bar gets no right margin, so the row ends flush.
            if (i < barCount - 1) {
                lp.rightMargin = barMargin;
            }
            view.setBackground(progressBgDrawable);
            addView(view);
            view.setLayoutParams(lp);
        }
    }

    /**
     * The colour setters replace only the stored drawable. Bars already built keep the old one
     * until setLayoutParams or setProgress sets their backgrounds again.
     */
    public void setPregressBgColor(int color) {
        this.progressBgColor = color;
        progressBgDrawable = createBarDrawable(color);
    }

    public void setPregressColor(int color) {
        this.progressColor = color;
        progressDrawable = createBarDrawable(color);
    }

    /**
     * Expects progress from 0 to 1. Bars whose index is below progress * barCount, truncated, get
     * the progress drawable and the rest get the background one, so 0.5 of 30 bars fills 15, and
     * values above 1 fill every bar. It assumes the children are exactly the bars built by
     * setLayoutParams.
     */
    public void setProgress(float progress) {
        int index = (int) (progress * barCount);
        for (int i = 0; i < barCount; i++) {
            View v = getChildAt(i);
            if (i < index) {
                v.setBackground(progressDrawable);
            } else {
                v.setBackground(progressBgDrawable);
            }
        }
    }

}
