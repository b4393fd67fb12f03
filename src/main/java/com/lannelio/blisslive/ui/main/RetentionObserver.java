/*
 * Renders retention data into the retention dialog and shows the dialog centred on the activity's
 * window. Every emission, null included, first marks the main activity as allowed to exit and
 * stores the response on it. Text, nickname and images are set only when present, so missing
 * fields keep what the dialog already holds. The popup then opens only when the window has a
 * token, the popup exists and is not already showing, and the activity is not destroyed.
 */
package com.lannelio.blisslive.ui.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.lifecycle.Observer;

import app.chat.dialog.RetentionDialog;
import app.ui.resources.MatchDrawables;
import image.ImageLoader;

import com.lannelio.woodata.entities.response.BlissRetentionRsp;

public final class RetentionObserver implements Observer<BlissRetentionRsp> {
    public final MainActivity activity;
    public final RetentionDialog viewHolder;

    public RetentionObserver(MainActivity activity, RetentionDialog viewHolder) {
        this.activity = activity;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onChanged(BlissRetentionRsp blissRetentionRsp) {
        activity.canExit = true;
        activity.retentionRsp = blissRetentionRsp;
        if (blissRetentionRsp != null) {
            if (!TextUtils.isEmpty(blissRetentionRsp.retentionText)) {
                viewHolder.contentView.setText(blissRetentionRsp.retentionText);
            }
            if (blissRetentionRsp.userDetail != null) {
                if (!TextUtils.isEmpty(blissRetentionRsp.userDetail.nickname)) {
                    viewHolder.nameView.setText(blissRetentionRsp.userDetail.nickname);
                }

                Activity context = viewHolder.activity;
                int i = MatchDrawables.ic_default_circle_portriat;
                // The portrait loads with -1 sizes and the circle placeholder in both of the last
                // two slots. The flag below uses 0 sizes and the country placeholder in both
                // slots.
                ImageLoader.load(com.bumptech.glide.Glide.with(context).load(blissRetentionRsp.userDetail.smallIcon),
                        viewHolder.avatarView, -1, -1, i, i);

                Activity context2 = viewHolder.activity;
                int i2 = MatchDrawables.ic_country_placeholder;
                ImageLoader.load(com.bumptech.glide.Glide.with(context2).load(blissRetentionRsp.userDetail.nationalFlagUrl),
                        viewHolder.flagView, 0, 0, i2, i2);
            }
        }

        // This block sits outside the null check, so the dialog can be shown with its earlier or
        // default contents even when the response is null.
        if (viewHolder.activity.getWindow().getDecorView().getRootView().getWindowToken() != null && viewHolder.popup != null && !viewHolder.popup.isShowing() && !viewHolder.activity.isDestroyed()) {
            viewHolder.popup.update();
            viewHolder.popup.showAtLocation(viewHolder.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

}
