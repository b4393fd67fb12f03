/*
 * Feeds a banner of UserBean pages. onCreateHolder inflates item_msg_online_banner stretched to
 * fill the banner. onBindView requires each child view, shows the online or busy status, avatar
 * and nickname, and wires the message icon and video frame to the public listener. A missing child
 * view ends binding with a NullPointerException that names it.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.main.MsgBoxFragment;
import com.lannelio.woodata.entities.UserBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import image.ImageLoader;
import util.ViewFinder;

public final class OnlineBannerAdapter extends BannerAdapter<UserBean, BannerViewHolder> {

    /**
     * Serves as the Glide request scope for avatar loads and as the source of the status strings;
     * the constructor accepts only a MsgBoxFragment here.
     */
    public Fragment fragment;

    public OnlineBannerAdapter(MsgBoxFragment fragment, List<UserBean> mDatas) {
        super(mDatas);
        this.fragment = fragment;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_online_banner, parent, false);
        // Replaces the params produced by inflating with attachToRoot false, using MATCH_PARENT in
        // both directions so each page fills the banner's page area.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, final UserBean data, int position, int size) {
        View itemView = holder.itemView;
        // missingId names the first required view that is not found
        int missingId = R.id.fl_video;
        FrameLayout flVideo = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_video, itemView);
        if (flVideo != null) {
            missingId = R.id.iv_avatar;
            ImageView ivAvatar = (ImageView) ViewFinder.findChildViewById(R.id.iv_avatar, itemView);
            if (ivAvatar != null) {
                missingId = R.id.iv_msg;
                ImageView ivMsg = (ImageView) ViewFinder.findChildViewById(R.id.iv_msg, itemView);
                if (ivMsg != null) {
                    missingId = R.id.iv_video;
                    // iv_video must exist but is not changed; video clicks are taken by fl_video
                    // instead.
                    if ((ImageView) ViewFinder.findChildViewById(R.id.iv_video, itemView) != null) {
                        missingId = R.id.tv_name;
                        TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tv_name, itemView);
                        if (tvName != null) {
                            missingId = R.id.tv_online;
                            TextView tvOnline = (TextView) ViewFinder.findChildViewById(R.id.tv_online, itemView);
                            if (tvOnline != null) {
                                // This cast requires the layout root to be a LinearLayout.
                                LinearLayout root = (LinearLayout) itemView;
                                if (data.online) {
                                    tvOnline.setVisibility(View.VISIBLE);

                                    // Busy takes priority over online, and offline hides the
                                    // label. Both branches set visibility, so a recycled page does
                                    // not keep an old status.
                                    if (data.busy) {
                                        tvOnline.setText(fragment.getResources().getString(R.string.busy));
                                        tvOnline.setBackgroundResource(R.drawable.bg_msg_box_busy);
                                    } else {
                                        tvOnline.setText(fragment.getResources().getString(R.string.online));
                                        tvOnline.setBackgroundResource(R.drawable.bg_msg_box_online);
                                    }
                                } else {
                                    tvOnline.setVisibility(View.GONE);
                                }
                                ImageLoader.loadRequest(Glide.with(fragment).load(data.smallIcon), ivAvatar,
                                        0, 0, R.mipmap.icon_placeholder,
                                        R.mipmap.icon_placeholder);
                                tvName.setText(data.nickname);


                                // Each click lambda captures this page's data and replaces any
                                // listener from an earlier bind of the same view. listener is read
                                // at click time, so it can be set or cleared after binding; while
                                // it is null, clicks do nothing.
                                ivMsg.setOnClickListener(v -> {
                                    if (listener != null) {
                                        listener.onSayHiClick(data);
                                    }
                                });
                                flVideo.setOnClickListener(v -> {
                                    if (listener != null) {
                                        listener.onVideoClick(data);
                                    }
                                });
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Public callback target, null by default.
     */
    public ItemListener listener;

    /**
     * onSayHiClick is called from the message icon and onVideoClick from the video frame, each
     * with the user bound to that page.
     */
    public interface ItemListener {
        void onSayHiClick(UserBean userBean);

        void onVideoClick(UserBean userBean);
    }


}
