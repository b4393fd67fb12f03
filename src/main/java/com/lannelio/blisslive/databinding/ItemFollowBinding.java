/*
 * Binds a follow-list item view that is passed in. bind looks up the avatar, name, age, unfollow
 * and follow views in that order. It returns a binding with the item view as root, or throws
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
 * Views of R.layout.item_follow.
 */
public final class ItemFollowBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final TextView tvAge;
    public final TextView tvUnFollow;
    public final TextView tvFollow;

    public ItemFollowBinding(LinearLayout rootView, ImageView ivAvatar, TextView tvName, TextView tvAge, TextView tvUnFollow, TextView tvFollow) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvAge = tvAge;
        this.tvUnFollow = tvUnFollow;
        this.tvFollow = tvFollow;
    }

    /**
     * The nested checks stop at the first missing view. missingId is advanced just before each
     * lookup, so when a lookup returns null it still holds that view's id. Example: with tv_age
     * absent, the avatar and name lookups succeed, missingId becomes R.id.tv_age, and that id
     * reaches the throw.
     */
    public static ItemFollowBinding bind(View view) {
        // missingId names the first required view that is not found
        int missingId = R.id.iv_avatar;
        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        if (ivAvatar != null) {
            missingId = R.id.tv_name;
            TextView tvName = view.findViewById(R.id.tv_name);
            if (tvName != null) {
                missingId = R.id.tv_age;
                TextView tvAge = view.findViewById(R.id.tv_age);
                if (tvAge != null) {
                    missingId = R.id.tv_un_follow;
                    TextView tvUnFollow = view.findViewById(R.id.tv_un_follow);
                    if (tvUnFollow != null) {
                        missingId = R.id.tv_follow;
                        TextView tvFollow = view.findViewById(R.id.tv_follow);
                        if (tvFollow != null) {
                            // Reached only when all five lookups succeed. The given view itself
                            // becomes the root, so it must be the LinearLayout at the top of
                            // item_follow; any other class throws ClassCastException.
                            return new ItemFollowBinding((LinearLayout) view, ivAvatar, tvName, tvAge, tvUnFollow, tvFollow);
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's full package:type/entry name, which concat appends to the
        // fixed message prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
