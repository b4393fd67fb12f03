package com.lannelio.woochat.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of a location bubble: the member panel with the partner's avatar and the teaser panel.
 */
public final class LocationItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivHeadLocation;
    public final RelativeLayout rlLocationNovip;
    public final RelativeLayout rlLocationVip;

    public LocationItemBinding(LinearLayout rootView, ImageView ivHeadLocation, RelativeLayout rlLocationNovip, RelativeLayout rlLocationVip) {
        this.rootView = rootView;
        this.ivHeadLocation = ivHeadLocation;
        this.rlLocationNovip = rlLocationNovip;
        this.rlLocationVip = rlLocationVip;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
