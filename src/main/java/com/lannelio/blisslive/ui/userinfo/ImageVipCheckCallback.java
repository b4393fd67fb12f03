package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.woodata.entities.response.OtherImageRe;
import com.lannelio.wooui.ui.ScanImageActivity;

import java.util.ArrayList;

import app.analytics.Analytics;
import helper.VipChecker;
import app.log.ToastUtil;

/**
 * VIP 校验回调，校验通过后预览大图，否则跳转 VIP 购买页。
 */
public final class ImageVipCheckCallback implements VipChecker.VipCheckListener {

    public final ItInfoActivity activity;
    public final int position;

    public ImageVipCheckCallback(ItInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onVipChecked(int vipLevel) {
        if (vipLevel == 1) {
            ArrayList<String> iconList = new ArrayList<>();
            // Builds the URL list in the same order as the image items, so position points to the
            // tapped image.
            for (int index = 0; index < activity.imageData.items.size(); index++) {
                iconList.add(((OtherImageRe) activity.imageData.items.get(index)).imageUrl);
            }
            ScanImageActivity.start(activity, iconList, position);
        } else {
            // The "user_abulm" source string is kept exactly as written.
            Analytics.Holder.instance.pageSource = "user_abulm";
            VipActivity.start(activity, false);
        }
    }

    @Override
    public final void onError() {
        ToastUtil.showToastResource(R.string.get_vip_failed, 0);
    }
}
