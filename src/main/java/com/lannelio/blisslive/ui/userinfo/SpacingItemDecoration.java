/*
 * Gives each RecyclerView item the full spacing on its left and right, and half of it above and
 * below.
 */
package com.lannelio.blisslive.ui.userinfo;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 等距的 RecyclerView 条目装饰器：左右为完整间距，上下各为一半。
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division rounds odd values down, so a spacing of 9 gives 4 on top and bottom,
        // and two stacked items end up 8 apart.
        outRect.top = spacing / 2;
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing / 2;
    }
}
