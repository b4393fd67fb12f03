package com.lannelio.wooui.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Plays an animated image (a frame animation or any Animatable drawable); playListener is the
 * screen that shows it.
 */
public class MyGifView extends AppCompatImageView {
    public interface PlayListener {
    }

    public PlayListener playListener;
    public int loopCount;

    public MyGifView(Context context) {
        super(context);
    }

    public MyGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How many times play() runs the animation; 1 plays it once. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void play() {
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).setOneShot(loopCount == 1);
            if (loopCount > 1) {
                postDelayed(((AnimationDrawable) drawable)::stop, getDuration() * loopCount);
            }
        }
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
            ((Animatable) drawable).start();
        }
    }

    /** Milliseconds one run of a frame animation lasts; 0 for any other image. */
    public long getDuration() {
        Drawable drawable = getDrawable();
        long duration = 0;
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;
            for (int i = 0; i < animation.getNumberOfFrames(); i++) {
                duration += animation.getDuration(i);
            }
        }
        return duration;
    }
}
