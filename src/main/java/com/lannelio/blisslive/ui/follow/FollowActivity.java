/*
 * Shows three relation lists in a swipeable pager with a tab row above it. Pages, tab texts and
 * titles share one index: selectTab colours the tab row, the page listener keeps highlight and
 * screen title in step with swipes, and the starting page comes from the intent.
 */
package com.lannelio.blisslive.ui.follow;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.request.UserRelationReq;
import com.lannelio.wooui.activity.WooActivity;
import com.lannelio.wooui.views.WooViewPager;

import java.util.ArrayList;
import java.util.List;

import app.click.ClickDispatcher;
import app.follow.FollowFragment;
import app.follow.TabClickListener;
import app.ui.binding.TabPagerBinding;

/**
 * My friends, the users I follow and my fans, one FollowFragment per tab; the tab to open comes in
 * the extra intent_key_curr_tab (0 friends, 1 following, 2 fans).
 */
public class FollowActivity extends WooActivity<FollowViewModel, TabPagerBinding> {
    public static final String EXTRA_CURR_TAB = "intent_key_curr_tab";

    /**
     * titles and fragments are parallel lists filled in onCreate; their add order defines page
     * order, so position 1 is the following list and its title.
     */
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_follow, null, false);
        viewBinding = new TabPagerBinding(root, (TextView) root.findViewById(R.id.tv_tab_friends), (TextView) root.findViewById(R.id.tv_tab_following), (TextView) root.findViewById(R.id.tv_tab_fans), (WooViewPager) root.findViewById(R.id.vp_follow));
        setContentView(root);
        titles.add(getString(R.string.profile_friends));
        titles.add(getString(R.string.profile_following));
        titles.add(getString(R.string.profile_fans));
        fragments.add(FollowFragment.newInstance(UserRelationReq.MUTU_TYPE));
        fragments.add(FollowFragment.newInstance(UserRelationReq.FOLLOW_TYPE));
        fragments.add(FollowFragment.newInstance(UserRelationReq.FANS_TYPE));
        // With three pages a limit of two keeps every page alive whichever one is shown, so
        // swiping back does not rebuild a list; the adapter behaviour lets only the visible
        // fragment reach resumed.
        viewBinding.pager.setOffscreenPageLimit(2);
        viewBinding.pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewBinding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                setTitleText(titles.get(position));
            }
        });
        viewBinding.firstTab.setOnClickListener(new TabClickListener(this, 0));
        viewBinding.secondTab.setOnClickListener(new ClickDispatcher(this, 6));
        viewBinding.thirdTab.setOnClickListener(new TabClickListener(this, 2));

        // The extra must be 0, 1 or 2, since titles.get throws for any other index; a missing
        // extra opens the friends page. Highlight and title are set here directly, because the
        // page listener does not run when the pager already shows the requested page, such as 0.
        int tab = getIntent().getIntExtra(EXTRA_CURR_TAB, 0);
        viewBinding.pager.setCurrentItem(tab, false);
        selectTab(tab);
        setTitleText(titles.get(tab));
    }

    /**
     * Highlights the tab at index and dims the others.
     */
    public final void selectTab(int index) {
        // The array order matches page positions, and an index outside 0 to 2 dims all three; for
        // example selectTab(1) gives secondTab colorPrimary and the other two color_878787.
        TextView[] tabs = {viewBinding.firstTab, viewBinding.secondTab, viewBinding.thirdTab};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.colorPrimary : R.color.color_878787));
        }
    }
}
