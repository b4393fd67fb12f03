/*
 * A RecyclerView whose measured height is capped at maxHeight once normal measuring is done. The
 * cap comes from the mhrv_max_height attribute in the attribute constructors, or from
 * setMaxHeight.
 */
package com.lannelio.wooui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.blisslive.R;

public class MaxHeightRecycler extends RecyclerView {

    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * Takes effect at the next measure pass; this setter does not request a layout.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * Pixel cap on measured height; the one-argument constructor reads no attribute and leaves it
     * at 0.
     */
    public int maxHeight;

    public MaxHeightRecycler(Context context) {
        super(context);
    }

    public MaxHeightRecycler(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecycler);
        // getLayoutDimension returns the attribute in pixels, falling back to the current
        // maxHeight, which is 0 at this point.
        maxHeight = a.getLayoutDimension(R.styleable.MaxHeightRecycler_mhrv_max_height, maxHeight);
        // Returns the TypedArray for reuse, so it must come after the last read.
        a.recycle();
    }

    public MaxHeightRecycler(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecycler);
        maxHeight = a.getLayoutDimension(R.styleable.MaxHeightRecycler_mhrv_max_height, maxHeight);
        a.recycle();
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // super measures the items first; only then is the height known to compare.
        super.onMeasure(widthSpec, heightSpec);
        int h = getMeasuredHeight();
        // Content measuring 900 pixels with maxHeight 600 is cut to 600; with maxHeight 1000 the
        // measurement stands unchanged.
        if (h > maxHeight) {
            setMeasuredDimension(widthSpec, maxHeight);
        }
    }
}
