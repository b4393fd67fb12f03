/*
 * Wraps an inflated gift row, an image and a count text under a LinearLayout, so callers use
 * fields instead of lookups; bind checks both views in order and fails with the id of the first
 * one that is absent.
 */
package com.lannelio.blisslive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;

/**
 * Views of R.layout.item_rv_gift.
 */
public final class ItemRvGiftBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivGift;
    public final TextView tvGiftNum;

    public ItemRvGiftBinding(LinearLayout rootView, ImageView ivGift, TextView tvGiftNum) {
        this.rootView = rootView;
        this.ivGift = ivGift;
        this.tvGiftNum = tvGiftNum;
    }

    public static ItemRvGiftBinding bind(View view) {
        // missingId names the first required view that is not found
        int missingId = R.id.iv_gift;
        ImageView ivGift = view.findViewById(R.id.iv_gift);
        if (ivGift != null) {
            // missingId moves on before the second lookup, so when the image is found but the
            // count is not, the exception names tv_gift_num rather than iv_gift.
            missingId = R.id.tv_gift_num;
            TextView tvGiftNum = view.findViewById(R.id.tv_gift_num);
            if (tvGiftNum != null) {
                return new ItemRvGiftBinding((LinearLayout) view, ivGift, tvGiftNum);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
