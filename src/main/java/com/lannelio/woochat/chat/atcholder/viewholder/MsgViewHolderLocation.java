/*
 * Renders a location message whose look depends on whether the viewer is VIP. VIP viewers see the
 * sender's avatar on the VIP panel, and everyone else sees the locked panel. getContentView
 * inflates the layout and builds mBinding, which bindContentView reads, so getContentView has to
 * run first. A click either opens the location screen with the user and message, or records an
 * analytics page source and opens the VIP screen.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import app.chat.adapter.BaseMessageItem;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lannelio.woochat.chat.activitys.WomanLocationActivity;

import com.lannelio.blisslive.R;
import app.chat.res.DrawableRes;

import com.lannelio.woochat.databinding.LocationItemBinding;

import app.analytics.Analytics;

import util.ViewFinder;

import image.ImageLoader;

public class MsgViewHolderLocation extends BaseMessageItem {

    /**
     * Assigned only in getContentView and null until then; bindContentView dereferences it without
     * a check.
     */
    private LocationItemBinding mBinding;

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.woo_im_msg_item_location, null, false);
        // Views are looked up one at a time, and id always holds the last id tried, so a failed
        // lookup reports that view. For example, if iv_head_location is found but
        // rl_location_novip is not, the exception names rl_location_novip.
        int id = R.id.iv_head_location;
        ImageView ivHeadLocation = (ImageView) ViewFinder.findView(id, view);
        if (ivHeadLocation != null) {
            id = R.id.rl_location_novip;
            RelativeLayout rlLocationNoVip = (RelativeLayout) ViewFinder.findView(id, view);
            if (rlLocationNoVip != null) {
                id = R.id.rl_location_vip;
                RelativeLayout rlLocationVip = (RelativeLayout) ViewFinder.findView(id, view);
                if (rlLocationVip != null) {
                    // The cast requires the layout root to be a LinearLayout, otherwise it throws
                    // ClassCastException.
                    LinearLayout root = (LinearLayout) view;
                    mBinding = new LocationItemBinding(root, ivHeadLocation, rlLocationNoVip, rlLocationVip);
                    return root;
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void inflateContentView() {
        
    }

    @Override
    public void bindContentView() {
        // Exactly one of the two panels is visible: the VIP panel when isVip is true, the no-VIP
        // panel otherwise.
        mBinding.rlLocationVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
        mBinding.rlLocationNovip.setVisibility(isVip ? View.GONE : View.VISIBLE);
        if (isVip) {
            // Only VIP viewers get the avatar, with the same placeholder used while loading and on
            // error.
            ImageLoader.loadImage(context, sheUserBean.smallIcon, mBinding.ivHeadLocation, 0, 0, DrawableRes.icon_placeholder, DrawableRes.icon_placeholder);
        }
    }

    @Override
    public int leftBackground() {
        return R.color.transparent;
    }

    @Override
    public int rightBackground() {
        return R.color.transparent;
    }

    @Override
    public void onItemClick() {
        if (isVip) {
            Intent intent = new Intent(context, WomanLocationActivity.class);
            intent.putExtra("userBean", sheUserBean);
            intent.putExtra("msg", message);
            context.startActivity(intent);
        } else {
            // The page source is set before the VIP screen is started, so it is in place when that
            // screen opens.
            Analytics.Holder.instance.pageSource = "chat_map_stra";
            // The VIP screen is started through an implicit action string, not an explicit class.
            context.startActivity(new Intent("com.lannelio.blisslive.vip"));
        }
    }

}
