package com.lannelio.woochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.lannelio.woochat.chat.views.MsgThumbImageView;

import com.lannelio.blisslive.R;
import util.ViewFinder;

/**
 * Views of a picture bubble: the thumbnail and the mask over a locked private photo.
 */
public final class PictureItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MsgThumbImageView ivThumb;
    public final View privateMask;

    public PictureItemBinding(FrameLayout rootView, MsgThumbImageView ivThumb, View privateMask) {
        this.rootView = rootView;
        this.ivThumb = ivThumb;
        this.privateMask = privateMask;
    }

    public static PictureItemBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.woo_im_msg_item_picture, null, false);
        int id = R.id.msg_item_thumb;
        MsgThumbImageView ivThumb = ViewFinder.findChildViewById(id, view);
        if (ivThumb != null) {
            id = R.id.private_mask;
            View privateMask = ViewFinder.findChildViewById(id, view);
            if (privateMask != null) {
                return new PictureItemBinding((FrameLayout) view, ivThumb, privateMask);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
