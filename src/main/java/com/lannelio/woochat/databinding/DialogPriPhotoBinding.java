package com.lannelio.woochat.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_pri_photo: close icon, top picture, confirm button and the price text.
 */
public final class DialogPriPhotoBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView cancelView;
    public final ImageView topImageView;
    public final TextView confirmView;
    public final TextView descView;

    public DialogPriPhotoBinding(RelativeLayout root, ImageView cancelView, ImageView topImageView, TextView confirmView, TextView descView) {
        this.root = root;
        this.cancelView = cancelView;
        this.topImageView = topImageView;
        this.confirmView = confirmView;
        this.descView = descView;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
