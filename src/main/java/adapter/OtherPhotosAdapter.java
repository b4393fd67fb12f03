/*
 * Shows images in one of two forms, chosen at construction. Layout type 1 uses item_scan_image and
 * binds plain image URL strings. Layout type 0 uses item_it_info_other_photos and binds
 * OtherImageRe thumbnails with a lock label. Items are typed Object, so the caller must supply the
 * matching type; a wrong type fails the cast in convert with ClassCastException.
 */
package adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.response.OtherImageRe;

import image.ImageLoader;
import util.ViewFinder;

public final class OtherPhotosAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    // 0: other photos item, 1: scanned image item
    public final int itemLayoutType;
    /**
     * Checked only in the photo layout: 1 shows the thumbnail unlocked with the label hidden, and
     * any other value shows the label. The constructor sets 0 for every layout type except 1,
     * leaving -1 for the scan layout. A change takes effect at the next bind.
     */
    public int lockFlag = -1;

    public OtherPhotosAdapter(int layoutType) {
        super(layoutType != 1 ? R.layout.item_it_info_other_photos : R.layout.item_scan_image, null);
        itemLayoutType = layoutType;
        if (layoutType != 1) {
            lockFlag = 0;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {

        // Dispatches on the fixed layout type rather than on the item, so every item in one
        // adapter is bound the same way.
        switch (itemLayoutType) {
            case 0: {
                OtherImageRe otherImageRe = (OtherImageRe) item;
                View itemView = holder.itemView;
                // missingId names the first required view that is not found
                int missingId = R.id.iv_it_info_other_photo;
                ImageView pourImage = (ImageView) ViewFinder.findChildViewById(R.id.iv_it_info_other_photo, itemView);
                if (pourImage != null) {
                    FrameLayout root = (FrameLayout) itemView;
                    // Unlike the earlier lookup, missingId is switched to tv_visible only after
                    // this lookup fails, just below.
                    TextView tvVisible = (TextView) ViewFinder.findChildViewById(R.id.tv_visible, itemView);
                    if (tvVisible != null) {
                        if (lockFlag == 1) {
                            tvVisible.setVisibility(View.GONE);
                            // The corner radius is 8 dp converted to pixels, for example 16 at
                            // density 2.0. Locked items go through loadRoundedImageWithView with
                            // the same radius and drawables.
                            ImageLoader.loadRoundedImage(pourImage.getContext(),
                                    otherImageRe.thumbUrl, pourImage, ScreenUtils.dip2px(getContext(), 8), 0, 0,
                                    R.mipmap.ic_my_album_placeholder,
                                    R.mipmap.ic_my_album_error);
                        } else {
                            tvVisible.setVisibility(View.VISIBLE);
                            ImageLoader.loadRoundedImageWithView(pourImage, otherImageRe.thumbUrl,
                                    pourImage, ScreenUtils.dip2px(getContext(), 8),
                                    R.mipmap.ic_my_album_placeholder,
                                    R.mipmap.ic_my_album_error);
                        }
                        return;
                    }
                    missingId = R.id.tv_visible;
                }
                String resourceName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                String imageUrl = (String) item;
                View itemView = holder.itemView;
                // The scan layout requires only iv_image, so its error names that view directly.
                ImageView ivImage = (ImageView) ViewFinder.findChildViewById(R.id.iv_image, itemView);
                if (ivImage == null) {
                    String resourceName = itemView.getResources().getResourceName(R.id.iv_image);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                LinearLayout root = (LinearLayout) itemView;
                ImageLoader.loadImage(ivImage, imageUrl, ivImage);
                return;
            }
        }
    }
}
