/*
 * Handles clicks on the "mine" screen, with one listener per view and the kind fixed at
 * construction choosing the action. Kind 0 hands a VisitorsNavListener to AppLogger's checkVip.
 * Kinds 1 to 5 open the follow, profile editing, VIP and gift screens. Kind 6 jumps the main pager
 * to the message page, and any other kind hides the message view.
 */
package com.lannelio.blisslive.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.follow.FollowActivity;
import com.lannelio.blisslive.ui.owngift.MyPresentActivity;
import com.lannelio.blisslive.ui.setting.EditInfoActivity;
import com.lannelio.blisslive.ui.vip.VipActivity;

import app.analytics.Analytics;
import app.chat.data.AppLogger;

/**
 * 我的界面点击监听器
 */
public final class MineClickListener implements View.OnClickListener {

    public final int kind;
    public final MineFragment owner;

    public MineClickListener(MineFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                AppLogger.InstanceHolder.instance.checkVip(owner.toString(), new VisitorsNavListener(owner));
                break;
            case 1: {
                // Cases 1 to 5 assume the fragment is attached, because only then does getContext
                // return a non-null context for the Intent.
                Context context = owner.getContext();
                Intent intent = new Intent(context, FollowActivity.class);
                // Tab 0 here and tab 2 in case 2 choose which FollowActivity tab opens first.
                intent.putExtra(FollowActivity.EXTRA_CURR_TAB, 0);
                context.startActivity(intent);
                break;
            }
            case 2: {
                Context context = owner.getContext();
                Intent intent = new Intent(context, FollowActivity.class);
                intent.putExtra(FollowActivity.EXTRA_CURR_TAB, 2);
                context.startActivity(intent);
                break;
            }
            case 3: {
                Context context = owner.getContext();
                context.startActivity(new Intent(context, EditInfoActivity.class));
                break;
            }
            case 4:
                // pageSource is set before VipActivity starts, so the shared Analytics instance
                // already carries this source.
                Analytics.Holder.instance.pageSource = "mine_vip";
                VipActivity.start(owner.getContext(), true);
                break;
            case 5: {
                Context context = owner.getContext();
                context.startActivity(new Intent(context, MyPresentActivity.class));
                break;
            }
            case 6:
                if (owner.getActivity() != null) {
                    // The cast requires the host to be MainActivity; page 2 and menu_msg are
                    // switched together so the pager and the bottom navigation agree.
                    MainActivity activity = (MainActivity) owner.getActivity();
                    ViewPager vp = activity.binding.viewPager;
                    if (vp != null) {
                        vp.setCurrentItem(2, false);
                        activity.binding.bottomNav.setSelectedItemId(R.id.menu_msg);
                    }
                }
                break;
            default:
                owner.binding.llMsg.setVisibility(View.GONE);
                break;
        }
    }

}
