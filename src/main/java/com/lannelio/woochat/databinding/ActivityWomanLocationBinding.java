package com.lannelio.woochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.lannelio.woochat.R;
import util.ViewFinder;

/**
 * Views of activity_woman_location: the map and, over it, the partner's avatar at her point.
 */
public final class ActivityWomanLocationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RelativeLayout rlLocation;
    public final ImageView ivHeadLocation;

    public ActivityWomanLocationBinding(LinearLayout rootView, RelativeLayout rlLocation, ImageView ivHeadLocation) {
        this.rootView = rootView;
        this.rlLocation = rlLocation;
        this.ivHeadLocation = ivHeadLocation;
    }

    public static ActivityWomanLocationBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_woman_location, null, false);
        int id = R.id.rl_location;
        RelativeLayout rlLocation = ViewFinder.findChildViewById(id, view);
        if (rlLocation != null) {
            id = R.id.iv_head_location;
            ImageView ivHeadLocation = ViewFinder.findChildViewById(id, view);
            if (ivHeadLocation != null) {
                return new ActivityWomanLocationBinding((LinearLayout) view, rlLocation, ivHeadLocation);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
