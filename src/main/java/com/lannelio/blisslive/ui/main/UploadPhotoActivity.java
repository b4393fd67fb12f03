/*
 * Shows the user's photos in a three-column grid with a title-bar action and a retry panel, and
 * reloads the list on demand. onCreate builds the binding by hand from the inflated layout, wires
 * the adapter, the click listeners and five observers on the view model, then calls
 * refreshContent. refreshContent shows the loading layer and sends the list request, whose
 * callback is given the view model so the observers can show the outcome. choosePhoto opens the
 * picture picker with AvatarUploadCallback. The adapter draws each item either as the add entry or
 * as a thumbnail loaded from its URL.
 */
package com.lannelio.blisslive.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.setting.UserInformationViewModel;
import com.lannelio.blisslive.ui.userinfo.UrlDataDiscardObserver;
import com.lannelio.woodata.entities.request.MyImageReq;
import com.lannelio.woodata.entities.response.MyImageRe;
import com.lannelio.wooui.activity.WooActivity;

import java.util.ArrayList;
import java.util.List;

import app.chat.data.PictureSelectHelper;
import app.login.dialog.IndexedClickListener;
import app.net.HttpRequests;
import app.setting.listener.UserInfoListCallback;
import app.ui.binding.RelativeListBinding;
import empty.EmptyStateBinding;
import image.ImageLoader;

/**
 * My photos: a grid led by an "add photo" entry. A picked photo is uploaded as "image"; after the
 * upload the list is loaded again. A photo opens in ScanImageActivity.
 */
public class UploadPhotoActivity extends WooActivity<UserInformationViewModel, RelativeListBinding> {
    /**
     * The tree does not hold the encoded path of this request; the API stand-in answers it under
     * this name.
     */
    public static final String MY_IMAGES_PATH = "/profile/myImages";

    public PhotoAdapter adapter;
    /**
     * My photos without the leading "add photo" entry.
     */
    public List<MyImageRe> images = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the root is attached only by the setContentView call below.
        RelativeLayout root = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_upload_photo, null, false);
        LinearLayout refresherRoot = root.findViewById(R.id.ll_upload_photo_retry);
        // Each view is looked up by id in the inflated root, except the retry panel's inner
        // layout, which is looked up inside refresherRoot.
        viewBinding = new RelativeListBinding(root, (LinearLayout) root.findViewById(R.id.ll_upload_photo),
                new EmptyStateBinding(refresherRoot, (LinearLayout) refresherRoot.findViewById(R.id.ll_refresher_network)),
                (RecyclerView) root.findViewById(R.id.rv_upload_photo));
        setContentView(root);
        setTitleText(getString(R.string.profile_title_upload_photo));
        rightTextView.setText(R.string.profile_upload_photo);
        rightTextView.setOnClickListener(new IndexedClickListener(this, 10));
        adapter = new PhotoAdapter();
        // Three photos per row.
        viewBinding.recycler.setLayoutManager(new GridLayoutManager(this, 3));
        viewBinding.recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new UploadPhotoClickListener(this));
        // Tapping the retry panel runs the same load as the first one.
        viewBinding.refresher.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshContent();
            }
        });
        // The raw Observer cast lets UploadPhotoListObserver be registered whatever its declared
        // type argument is.
        viewModel.listData.observe(this, (Observer) new UploadPhotoListObserver(this));
        viewModel.errorData.observe(this, new UploadPhotoStateObserver(this));
        viewModel.requestError.observe(this, new UploadPhotoErrorObserver(this));
        viewModel.uploadImageResult.observe(this, new UploadPhotoRefreshObserver(this));
        viewModel.urlData.observe(this, new UrlDataDiscardObserver());
        // First load, so the grid fills without any user action.
        refreshContent();
    }

    public final void choosePhoto() {
        PictureSelectHelper.selectPhoto(self, new AvatarUploadCallback(this));
    }

    /**
     * Loads my photos; UploadPhotoListObserver shows them.
     */
    public final void refreshContent() {
        showLoading();
        // The request values are fixed, so every call sends the same request; UserInfoListCallback
        // gets the view model to hand the result to.
        HttpRequests.requestList(MY_IMAGES_PATH, new MyImageReq("100", "1"), MyImageRe.class, new UserInfoListCallback(viewModel));
    }

    /**
     * My photos, the first item being the "add photo" entry.
     */
    public static final class PhotoAdapter extends BaseQuickAdapter<MyImageRe, BaseViewHolder> {
        public PhotoAdapter() {
            // The null data gives an empty list until the observer sets one.
            super(R.layout.item_upload_photo, null);
        }

        @Override
        public void convert(BaseViewHolder holder, MyImageRe item) {
            // Holders are reused, so the add label and the image are set on both branches;
            // otherwise a reused cell could keep the previous item's label or picture.
            holder.setGone(R.id.tv_upload_photo_add, !item.isAddPhoto);
            if (item.isAddPhoto) {
                holder.setImageResource(R.id.iv_upload_photo, R.drawable.ic_profile_add_photo);
            } else {
                ImageView view = holder.getView(R.id.iv_upload_photo);
                ImageLoader.loadImage(view, item.thumbUrl, view);
            }
        }
    }
}
