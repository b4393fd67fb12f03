/*
 * Decides what a tap on an album image does after the VIP check. With level 1 it collects every
 * image URL from the adapter, in order, and opens the full-size viewer at the tapped position. Any
 * other level records the page source for analytics and opens the VIP purchase screen. A failed
 * check shows a toast.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.woodata.entities.response.OtherImageRe;
import com.lannelio.wooui.ui.ScanImageActivity;

import java.util.ArrayList;

import app.analytics.Analytics;
import app.chat.data.AppLogger;
import app.log.ToastUtil;

/**
 * VIP 校验回调，校验通过后预览大图，否则跳转 VIP 购买页。
 */
public final class ImageVipCheckCallback implements AppLogger.VipCheckListener {

    public final ItInfoActivity activity;
    public final int position;

    public ImageVipCheckCallback(ItInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onChecked(int vipLevel) {
        // Only exactly 1 counts as VIP here; 0, 2 or any other value takes the purchase path.
        if (vipLevel == 1) {
            ArrayList<String> iconList = new ArrayList<>();
            for (int index = 0; index < activity.imageAdapter.getData().size(); index++) {
                iconList.add(((OtherImageRe) activity.imageAdapter.getData().get(index)).imageUrl);
            }
            ScanImageActivity.start(activity, iconList, position);
        } else {
            Analytics.Holder.instance.pageSource = "user_abulm";
            VipActivity.start(activity, false);
        }
    }

    @Override
    public final void onCheckFailed() {
        ToastUtil.showToastResource(R.string.get_vip_failed, 0);
    }
}
