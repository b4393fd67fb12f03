/*
 * Binds each NearbyBean to an item_nearby row. The constructor prepares the two gender icons once.
 * convert looks up each required child view, then fills the portrait, age badge, online status,
 * greeting buttons, location, distance and nickname. If any required view is absent, binding stops
 * with a NullPointerException that names it. For each choice, convert sets visibility on both
 * branches, so a recycled row never keeps state from the item it showed before.
 */
package adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.NearbyBean;

import image.ImageLoader;
import util.ViewFinder;

public final class NearbyAdapter extends BaseQuickAdapter<NearbyBean, BaseViewHolder> {
    /**
     * Serves as the Glide request scope for portrait loads, so those requests follow the
     * fragment's lifecycle; it must be non-null because the constructor reads its resources.
     */
    public Fragment fragment;

    /**
     * Shared by all rows; the constructor sets the bounds of both icons to their minimum size
     * once, so convert can pass them straight to setCompoundDrawablesRelative.
     */
    public Drawable womanIcon;
    public Drawable manIcon;

    public NearbyAdapter(Fragment fragment) {
        // Passes a null list, so the adapter starts with no items.
        super(R.layout.item_nearby, null);
        this.fragment = fragment;
        womanIcon = fragment.getResources().getDrawable(R.mipmap.icon_video_woman);
        // setCompoundDrawablesRelative draws a drawable inside its current bounds and does not set
        // them itself, so without this the icon would have zero size and not show.
        womanIcon.setBounds(0, 0, womanIcon.getMinimumWidth(), womanIcon.getMinimumHeight());
        manIcon = fragment.getResources().getDrawable(R.mipmap.icon_video_man);
        manIcon.setBounds(0, 0, manIcon.getMinimumWidth(), manIcon.getMinimumHeight());
    }


    /**
     * Runs for each bound position, and all lookups repeat on every bind in a fixed order:
     * portrait, say-hi, send-message, video-call, portrait frame, country, distance, gender, name,
     * online. missingId moves forward just before each lookup.
     */
    @Override
    public void convert(final BaseViewHolder holder, NearbyBean data) {
        View itemView = holder.itemView;
        // missingId names the first required view that is not found
        int missingId = R.id.iv_nearby_portrait;
        ImageView ivPortrait = (ImageView) ViewFinder.findChildViewById(R.id.iv_nearby_portrait, itemView);
        if (ivPortrait != null) {
            missingId = R.id.iv_nearby_sayhi;
            ImageView ivSayHi = (ImageView) ViewFinder.findChildViewById(R.id.iv_nearby_sayhi, itemView);
            if (ivSayHi != null) {
                missingId = R.id.iv_nearby_send_msg;
                ImageView ivSendMsg = (ImageView) ViewFinder.findChildViewById(R.id.iv_nearby_send_msg, itemView);
                if (ivSendMsg != null) {
                    missingId = R.id.iv_nearby_videocall;
                    // The video-call and portrait-frame views are looked up only to require that
                    // they exist; nothing here changes them.
                    if ((ImageView) ViewFinder.findChildViewById(R.id.iv_nearby_videocall, itemView) != null) {
                        missingId = R.id.rl_nearby_portrait;
                        if ((FrameLayout) ViewFinder.findChildViewById(R.id.rl_nearby_portrait, itemView) != null) {
                            missingId = R.id.tv_country;
                            TextView tvCountry = (TextView) ViewFinder.findChildViewById(R.id.tv_country, itemView);
                            if (tvCountry != null) {
                                missingId = R.id.tv_distance;
                                TextView tvDistance = (TextView) ViewFinder.findChildViewById(R.id.tv_distance, itemView);
                                if (tvDistance != null) {
                                    missingId = R.id.tv_gender;
                                    TextView tvGender = (TextView) ViewFinder.findChildViewById(R.id.tv_gender, itemView);
                                    if (tvGender != null) {
                                        missingId = R.id.tv_nearby_name;
                                        TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tv_nearby_name, itemView);
                                        if (tvName != null) {
                                            missingId = R.id.tv_online;
                                            TextView tvOnline = (TextView) ViewFinder.findChildViewById(R.id.tv_online, itemView);
                                            if (tvOnline != null) {
                                                // This cast requires the root of item_nearby to be a
                                                // RelativeLayout, otherwise it throws
                                                // ClassCastException.
                                                RelativeLayout root = (RelativeLayout) itemView;
                                                // Loads smallIcon into the portrait through
                                                // ImageLoader, with icon_placeholder given for both
                                                // drawable arguments.
                                                ImageLoader.loadRequest(Glide.with(fragment).load(data.smallIcon),
                                                        ivPortrait, 0, 0, R.mipmap.icon_placeholder,
                                                        R.mipmap.icon_placeholder);
                                                // The gender badge shows the age as its text. A
                                                // gender of "2" picks the woman icon and background;
                                                // any other value, including null, picks the man
                                                // ones, since calling equals on the literal accepts
                                                // null.
                                                tvGender.setText(String.valueOf(data.age));
                                                tvGender.setCompoundDrawablesRelative("2".equals(data.gender) ? womanIcon : manIcon, null, null, null);
                                                tvGender.setBackgroundResource("2".equals(data.gender) ? R.drawable.bg_video_woman : R.drawable.bg_video_man);

                                                if (data.online) {
                                                    tvOnline.setVisibility(View.VISIBLE);

                                                    // An online user shows as busy or online, with busy
                                                    // taking priority; an offline user has the label
                                                    // hidden entirely.
                                                    if (data.busy) {
                                                        tvOnline.setText(getContext().getResources().getString(R.string.busy));
                                                        tvOnline.setBackgroundResource(R.drawable.bg_msg_box_busy);
                                                    } else {
                                                        tvOnline.setText(getContext().getResources().getString(R.string.online));
                                                        tvOnline.setBackgroundResource(R.drawable.bg_msg_box_online);
                                                    }
                                                } else {
                                                    tvOnline.setVisibility(View.GONE);

                                                }
                                                // Exactly one of the two buttons is visible: hi true
                                                // shows send-message, hi false shows say-hi.
                                                if (data.hi) {
                                                    ivSayHi.setVisibility(View.GONE);
                                                    ivSendMsg.setVisibility(View.VISIBLE);
                                                } else {
                                                    ivSayHi.setVisibility(View.VISIBLE);
                                                    ivSendMsg.setVisibility(View.GONE);
                                                }
                                                // City takes priority over country.
                                                // TextUtils.isEmpty treats both null and "" as
                                                // missing, and if neither is set the label is
                                                // hidden.
                                                if (!TextUtils.isEmpty(data.city)) {
                                                    tvCountry.setVisibility(View.VISIBLE);
                                                    tvCountry.setText(data.city);
                                                } else if (!TextUtils.isEmpty(data.country)) {
                                                    tvCountry.setVisibility(View.VISIBLE);
                                                    tvCountry.setText(data.country);
                                                } else {
                                                    tvCountry.setVisibility(View.GONE);
                                                }
                                                if (!TextUtils.isEmpty(data.distance)) {
                                                    tvDistance.setVisibility(View.VISIBLE);
                                                    // Appends the km string to the raw distance text, so
                                                    // "3.2" shows as "3.2" followed by that string; no
                                                    // number formatting is applied.
                                                    tvDistance.setText(data.distance + getContext().getString(R.string.km));
                                                } else {
                                                    tvDistance.setVisibility(View.GONE);
                                                }
                                                tvName.setText(data.nickname);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the package:type/entry
        // form, so the exception message names the missing view.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
