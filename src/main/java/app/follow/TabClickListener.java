package app.follow;

import android.view.View;

import app.ui.binding.TabPagerBinding;

import com.lannelio.blisslive.ui.follow.FollowActivity;

/**
 * Click handler for the follow screen's tab headers. It moves the activity's pager to a page,
 * marks the matching tab and sets the title from titles at that same index.
 */
public final class TabClickListener implements View.OnClickListener {
    public final int tabIndex;
    public final FollowActivity activity;

    public TabClickListener(FollowActivity activity, int tabIndex) {
        this.tabIndex = tabIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 goes to page 0, and every other index, whatever its value, goes to page 2.
        switch (tabIndex) {
            case 0:
                FollowActivity activity = this.activity;
                ((TabPagerBinding) activity.viewBinding).pager.setCurrentItem(0);
                this.activity.selectTab(0);
                this.activity.setTitleText(activity.titles.get(0));
                break;
            default:
                activity = this.activity;
                ((TabPagerBinding) activity.viewBinding).pager.setCurrentItem(2);
                this.activity.selectTab(2);
                this.activity.setTitleText(activity.titles.get(2));
        }
    }
}
