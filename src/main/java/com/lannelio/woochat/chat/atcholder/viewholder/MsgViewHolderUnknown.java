/*
 * Placeholder for messages of an unrecognized type. It inflates a fixed layout, binds nothing,
 * uses transparent backgrounds on both sides and reports itself as a middle item.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import app.chat.adapter.BaseMessageItem;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lannelio.blisslive.R;

public class MsgViewHolderUnknown extends BaseMessageItem {

    @Override
    public void inflateContentView() {
    }

    @Override
    public void bindContentView() {

    }

    @Override
    public int leftBackground() {
        return R.color.transparent;
    }

    @Override
    public int rightBackground() {
        return R.color.transparent;
    }

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.woo_im_msg_item_unknown, null, false);
        // Throws with "rootView" if inflation yields null.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the layout root to be a RelativeLayout.
        return (RelativeLayout) view;
    }

    @Override
    public boolean isMiddleItem() {
        // Returns true for every message this holder shows.
        return true;
    }

}
