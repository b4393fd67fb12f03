/*
 * Handles taps on the photo grid of the upload screen. The add-photo item opens the picture picker
 * with an AvatarUploadCallback. Any other item opens the full-screen viewer over all of the
 * activity's image URLs.
 */
package com.lannelio.blisslive.ui.main;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lannelio.woodata.entities.response.MyImageRe;
import com.lannelio.wooui.ui.ScanImageActivity;

import app.chat.data.PictureSelectHelper;

import java.util.ArrayList;

public final class UploadPhotoClickListener implements OnItemClickListener {

    public final UploadPhotoActivity activity;

    public UploadPhotoClickListener(UploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (((MyImageRe) activity.adapter.getItem(position)).isAddPhoto) {
            final UploadPhotoActivity activity = this.activity;
            PictureSelectHelper.getInstance().selectPhoto(activity.self, new AvatarUploadCallback(activity));
        } else {
            // URLs come from activity.images, which UploadPhotoListObserver fills without the
            // add-photo entry. For example, adapter position 1 maps to images index 0.
            ArrayList<String> imgs = new ArrayList<>();
            for (int i = 0; i < activity.images.size(); i++) {
                imgs.add(activity.images.get(i).imageUrl);
            }
            // The first adapter item is the "add photo" entry, so shift the index
            ScanImageActivity.start(activity, imgs, position - 1);
        }
    }

}
