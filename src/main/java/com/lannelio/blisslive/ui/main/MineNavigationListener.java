package com.lannelio.blisslive.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.Analytics;
import com.lannelio.blisslive.ui.follow.FollowActivity;
import com.lannelio.blisslive.ui.setting.MyLevelActivity;
import com.lannelio.blisslive.ui.setting.SettingActivity;
import com.lannelio.blisslive.ui.setting.SystemMsgActivity;
import com.lannelio.blisslive.ui.userinfo.UploadAvatarActivity;
import com.lannelio.blisslive.ui.vip.DiamondActivity;

public final class MineNavigationListener implements View.OnClickListener {
    public final int action;
    public final MineFragment fragment;

    public MineNavigationListener(MineFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Fragment mineFragment = this.fragment;
                int i = MineFragment.DEFAULT_CODE;
                Context context = mineFragment.getContext();
                context.startActivity(new Intent(context, SystemMsgActivity.class));
                return;
            case 1:
                Fragment mineFragment2 = this.fragment;
                Context context2 = mineFragment2.getContext();
                Intent intent = new Intent(context2, FollowActivity.class);
                intent.putExtra(FollowActivity.EXTRA_CURR_TAB, 1);
                context2.startActivity(intent);
                return;
            case 2:
                Fragment mineFragment3 = this.fragment;
                Context context3 = mineFragment3.getContext();
                context3.startActivity(new Intent(context3, MyLevelActivity.class));
                return;
            case 3:
                Fragment mineFragment4 = this.fragment;
                Analytics.Holder.instance.pageSource = "mine_diamond";
                DiamondActivity.start(mineFragment4.getContext(), true);
                return;
            case 4:
                Fragment mineFragment5 = this.fragment;
                Context context5 = mineFragment5.getContext();
                context5.startActivity(new Intent(context5, SettingActivity.class));
                return;
            case 5:
                Fragment mineFragment6 = this.fragment;
                Context context6 = mineFragment6.getContext();
                context6.startActivity(new Intent(context6, UploadAvatarActivity.class));
                return;
            default:
                Fragment mineFragment7 = this.fragment;
                Context context7 = mineFragment7.getContext();
                context7.startActivity(new Intent(context7, UploadPhotoActivity.class));
                return;
        }
    }
}
