/*
 * Wraps an inflated system message row, a LinearLayout holding one message TextView; bind looks
 * the text up once, and getRoot returns the same root it was given.
 */
package com.lannelio.blisslive.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;

/**
 * Views of R.layout.item_system_msg.
 */
public final class ItemSystemMsgBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvMsg;

    public ItemSystemMsgBinding(LinearLayout rootView, TextView tvMsg) {
        this.rootView = rootView;
        this.tvMsg = tvMsg;
    }

    public static ItemSystemMsgBinding bind(View view) {
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        if (tvMsg == null) {
            // With a single required view the missing id is already known, so the message names
            // tv_msg directly without tracking a missingId.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_msg)));
        }
        return new ItemSystemMsgBinding((LinearLayout) view, tvMsg);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
