/*
 * Binds a gift list item view that is passed in. bind finds the gift image, title, diamonds and
 * count views in that order, and either returns a binding rooted at the item view or throws
 * NullPointerException naming the first view not found.
 */
package com.lannelio.blisslive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;

/**
 * Views of R.layout.item_it_gift.
 */
public final class ItemItGiftBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivGift;
    public final TextView tvTitle;
    public final TextView tvDiamonds;
    public final TextView tvNum;

    public ItemItGiftBinding(LinearLayout rootView, ImageView ivGift, TextView tvTitle, TextView tvDiamonds, TextView tvNum) {
        this.rootView = rootView;
        this.ivGift = ivGift;
        this.tvTitle = tvTitle;
        this.tvDiamonds = tvDiamonds;
        this.tvNum = tvNum;
    }

    /**
     * Each lookup sits inside the success branch of the one before, and missingId is set just
     * before it. Example: if tv_diamonds is missing, the image and title succeed, missingId is
     * R.id.tv_diamonds, and that name goes into the exception.
     */
    public static ItemItGiftBinding bind(View view) {
        // missingId names the first required view that is not found
        int missingId = R.id.iv_gift;
        ImageView ivGift = view.findViewById(R.id.iv_gift);
        if (ivGift != null) {
            missingId = R.id.tv_title;
            TextView tvTitle = view.findViewById(R.id.tv_title);
            if (tvTitle != null) {
                missingId = R.id.tv_diamonds;
                TextView tvDiamonds = view.findViewById(R.id.tv_diamonds);
                if (tvDiamonds != null) {
                    missingId = R.id.tv_num;
                    TextView tvNum = view.findViewById(R.id.tv_num);
                    if (tvNum != null) {
                        // Reached only when all four lookups succeed. The item view is cast to
                        // LinearLayout as root, so a different top element throws
                        // ClassCastException here.
                        return new ItemItGiftBinding((LinearLayout) view, ivGift, tvTitle, tvDiamonds, tvNum);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
