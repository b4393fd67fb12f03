/*
 * Binds a rank list item view that is passed in. bind finds the avatar, top-badge image and name
 * in that order, and either returns a binding rooted at the item view or throws
 * NullPointerException naming the first one not found.
 */
package com.lannelio.blisslive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;

/**
 * Views of R.layout.item_it_rank.
 */
public final class ItemItRankBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivAvatar;
    public final ImageView ivTop;
    public final TextView tvName;

    public ItemItRankBinding(LinearLayout rootView, ImageView ivAvatar, ImageView ivTop, TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivTop = ivTop;
        this.tvName = tvName;
    }

    /**
     * missingId always holds the id about to be looked up, so a null stops the nesting and names
     * that view. Example: if iv_top is absent, ivAvatar is found and the message names iv_top.
     */
    public static ItemItRankBinding bind(View view) {
        // missingId names the first required view that is not found
        int missingId = R.id.iv_avatar;
        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        if (ivAvatar != null) {
            missingId = R.id.iv_top;
            ImageView ivTop = view.findViewById(R.id.iv_top);
            if (ivTop != null) {
                missingId = R.id.tv_name;
                TextView tvName = view.findViewById(R.id.tv_name);
                if (tvName != null) {
                    // The item view becomes the root and must be a LinearLayout, or the cast
                    // throws ClassCastException.
                    return new ItemItRankBinding((LinearLayout) view, ivAvatar, ivTop, tvName);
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
