/*
 * Shows a newly loaded photo list on the upload screen. It hides the loading indicator and shows
 * the list container in place of the refresher view. It then stores the raw list on the activity
 * and gives the adapter a copy with an add-photo entry in front.
 */
package com.lannelio.blisslive.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.ui.binding.RelativeListBinding;

import com.lannelio.woodata.entities.response.MyImageRe;

import java.util.ArrayList;
import java.util.List;

public final class UploadPhotoListObserver implements Observer<List<MyImageRe>> {

    public final UploadPhotoActivity activity;

    public UploadPhotoListObserver(UploadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<MyImageRe> list) {
        activity.dismissLoading();
        ((RelativeListBinding) activity.viewBinding).container.setVisibility(View.VISIBLE);
        ((LinearLayout) ((RelativeListBinding) activity.viewBinding).refresher.root).setVisibility(View.GONE);
        // activity.images keeps the list without the add-photo entry, which the click listener's
        // index shift depends on. Copying into datas keeps the inserted entry out of
        // activity.images.
        activity.images = list;
        List<MyImageRe> datas = new ArrayList();
        datas.addAll(list);
        // Leading entry acts as the "add photo" button
        datas.add(0, new MyImageRe("", "", "", true));
        activity.adapter.setList(datas);
    }

}
