/*
 * Binds OtherVideoRe covers into item_it_info_other_videos rows. Depending on showMode, every row
 * takes either an unlocked look, with the play icon and no lock label, or a locked look. Each
 * required view is looked up first, and the first absent one raises a NullPointerException that
 * names it.
 */
package adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.response.OtherVideoRe;

import image.ImageLoader;
import util.ViewFinder;

public final class OtherVideosAdapter extends BaseQuickAdapter<OtherVideoRe, BaseViewHolder> {
    // 1：隐藏lock，显示播放按钮
    // 其他：显示lock
    public int showMode =0;

    public OtherVideosAdapter() {
        super(R.layout.item_it_info_other_videos, null);
    }

    @Override
    public void convert(BaseViewHolder holder, OtherVideoRe item) {
        OtherVideoRe otherVideoRe = item;
        View itemView = holder.itemView;
        // missingId names the first required view that is not found
        int missingId = R.id.iv_it_info_other_video;
        ImageView ivVideo = (ImageView) ViewFinder.findChildViewById(R.id.iv_it_info_other_video, itemView);
        if (ivVideo != null) {
            missingId = R.id.tv_play;
            ImageView ivPlay = (ImageView) ViewFinder.findChildViewById(R.id.tv_play, itemView);
            if (ivPlay != null) {
                missingId = R.id.tv_visible;
                TextView tvVisible = (TextView) ViewFinder.findChildViewById(R.id.tv_visible, itemView);
                if (tvVisible != null) {
                    // The row root must be a FrameLayout for this cast to succeed.
                    FrameLayout root = (FrameLayout) itemView;
                    // Both branches set the visibility of the play icon and the lock label, so a
                    // recycled row drops its previous mode.
                    if (showMode == 1) {
                        ivPlay.setVisibility(View.VISIBLE);
                        tvVisible.setVisibility(View.GONE);
                        // The corner radius is 8 dp converted to pixels. Unlocked covers load
                        // through loadRoundedImage with the view's context; locked ones load
                        // through loadRoundedImageWithView with the view itself.
                        ImageLoader.loadRoundedImage(ivVideo.getContext(),
                                otherVideoRe.coverUrl, ivVideo, ScreenUtils.dip2px(getContext(), 8), 0, 0,
                                R.mipmap.ic_my_album_placeholder,
                                R.mipmap.ic_my_album_error);
                    } else {
                        ivPlay.setVisibility(View.GONE);
                        tvVisible.setVisibility(View.VISIBLE);
                        ImageLoader.loadRoundedImageWithView(ivVideo, otherVideoRe.coverUrl,
                                ivVideo, ScreenUtils.dip2px(getContext(), 8),
                                R.mipmap.ic_my_album_placeholder,
                                R.mipmap.ic_my_album_error);
                    }
                    return;
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
