package com.lannelio.wooui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a gift's animated image; playListener is the screen that shows it.
 */
public class MyGifView extends AppCompatImageView {
    public interface PlayListener {
    }

    public PlayListener playListener;

    public MyGifView(Context context) {
        super(context);
    }

    public MyGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
