/*
 * Decides what a tap on a video does after the VIP check. With level 1 it passes the adapter's
 * whole video list and the tapped position to the video player screen in its intent. Any other
 * level records the page source and opens the VIP purchase screen. A failed check shows a toast.
 */
package com.lannelio.blisslive.ui.userinfo;

import android.content.Intent;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.video_play.VideoPlayActivity;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.woodata.entities.response.OtherVideoRe;

import java.io.Serializable;
import java.util.List;

import app.analytics.Analytics;
import app.chat.data.AppLogger;
import app.log.ToastUtil;

/**
 * VIP 校验回调，校验通过后跳转到视频播放页，否则跳转 VIP 购买页。
 */
public final class VideoVipCheckCallback implements AppLogger.VipCheckListener {

    public final ItInfoActivity activity;
    public final int position;

    public VideoVipCheckCallback(ItInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onChecked(int vipLevel) {
        if (vipLevel == 1) {
            List<OtherVideoRe> videoList = activity.videoAdapter.getData();
            int currentPosition = position;
            Intent intent = new Intent(activity, VideoPlayActivity.class);
            // The list is cast to Serializable to go into the intent as an extra, so its entries
            // must be serializable too.
            intent.putExtra("list", (Serializable) videoList);
            intent.putExtra("position", currentPosition);
            activity.startActivity(intent);
        } else {
            Analytics.Holder.instance.pageSource = "user_video";
            VipActivity.start(activity, false);
        }
    }

    @Override
    public final void onCheckFailed() {
        ToastUtil.showToastResource(R.string.get_vip_failed, 0);
    }
}
