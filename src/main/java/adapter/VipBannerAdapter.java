/*
 * Feeds a banner of MsgVipBannerRe pages, each a full-size item_msg_vip_banner view. The title
 * shows the word field and the icon loads the chart field. Binding stops with a
 * NullPointerException naming the first required view that is absent.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.response.MsgVipBannerRe;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import image.ImageLoader;
import util.ViewFinder;

public final class VipBannerAdapter extends BannerAdapter<MsgVipBannerRe, BannerViewHolder> {

    public VipBannerAdapter( List<MsgVipBannerRe> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_vip_banner, parent, false);
        // Overrides the inflated params with MATCH_PARENT in both directions so each page fills
        // the banner's page area.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, final MsgVipBannerRe data, int position, int size) {
        View itemView = holder.itemView;
        // missingId names the first required view that is not found
        int missingId = R.id.iv_icon;
        ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(R.id.iv_icon, itemView);
        if (ivIcon != null) {
            missingId = R.id.ll_vip;
            // ll_vip must exist but is not changed here.
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_vip, itemView) != null) {
                missingId = R.id.tv_title;
                TextView tvTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_title, itemView);
                if (tvTitle != null) {
                    // This cast requires a LinearLayout at the layout root.
                    LinearLayout root = (LinearLayout) itemView;
                    tvTitle.setText(data.word);

                    // Passes ivIcon both as the first argument and as the load target, the same
                    // way the scan-image layout passes its image view.
                    ImageLoader.loadImage(ivIcon, data.chart, ivIcon);
                    return;
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
