/*
 * Wraps an inflated rate item so callers reach its title TextView through a field instead of a
 * lookup; bind finds the view under the given root, and getRoot hands that root back as a
 * FrameLayout.
 */
package com.lannelio.blisslive.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;

/**
 * Views of R.layout.item_rate.
 */
public final class ItemRateBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView tvTitle;

    public ItemRateBinding(FrameLayout rootView, TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    public static ItemRateBinding bind(View view) {
        // missingId names the first required view that is not found
        int missingId = R.id.tv_title;
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (tvTitle != null) {
            // The root is cast without a check, so a root that is not a FrameLayout throws
            // ClassCastException here.
            return new ItemRateBinding((FrameLayout) view, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
