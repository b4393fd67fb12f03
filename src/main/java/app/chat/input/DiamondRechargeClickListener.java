/*
 * Opens the diamond recharge screen from the gift panel after tagging analytics with the page
 * source chat_gift_dia.
 */
package app.chat.input;

import android.content.Intent;
import android.view.View;

import app.analytics.Analytics;

import state.AppStateHolder;

import com.lannelio.woochat.chat.fragment.GiftPanel;

// 钻石充值入口点击监听器
public final class DiamondRechargeClickListener implements View.OnClickListener {
    public final GiftPanel panel;

    public DiamondRechargeClickListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // 设置页面来源
        AppStateHolder.Holder.INSTANCE.mainPushHandler.getClass();
        // Set before the launch so the source is already in place when the recharge screen starts.
        Analytics.Holder.instance.pageSource = "chat_gift_dia";

        // 跳转到钻石充值页面
        Intent intent = new Intent("com.lannelio.blisslive.diamondrecharge");
        // The intent carries only an action string, so the target activity is resolved by intent
        // filter.
        panel.activity.startActivity(intent);
    }
}
