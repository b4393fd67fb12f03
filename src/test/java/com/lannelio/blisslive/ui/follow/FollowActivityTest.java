/*
 * Checks the follow screen opened from the Mine tab: its friends, following and fans pages, the
 * search on the following page, and the follow and unfollow buttons on a fan row. start() writes
 * follow links straight into the API server's accounts before opening the Mine tab. The checks
 * then read either fragment views through page() or the accounts' follows lists. The follow toggle
 * is proven on the server, not only on screen.
 */
package com.lannelio.blisslive.ui.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.userinfo.ItInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** Friends, following and fans, opened from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {
    /**
     * Set by start(); they stay null until it runs, so every test calls start() first.
     */
    ApiServer.Account ananya;
    ApiServer.Account priya;
    ApiServer.Account maria;

    /** I follow Ananya and Priya; Ananya and Maria follow me, so Ananya is a friend and Maria a fan. */
    MainActivity start() throws Exception {
        MainActivity main = LoggedIn.start(0, false);
        ananya = LoggedIn.anchor("Ananya");
        priya = LoggedIn.anchor("Priya");
        maria = LoggedIn.anchor("Maria");
        // The links are written before the Mine tab opens, so the lists the follow screen loads
        // already include them.
        LoggedIn.me.follows.add(ananya.user.userStringId);
        LoggedIn.me.follows.add(priya.user.userStringId);
        ananya.follows.add(LoggedIn.me.user.userStringId);
        maria.follows.add(LoggedIn.me.user.userStringId);
        LoggedIn.mineTab(main);
        return main;
    }

    /**
     * Root view of the fragment at a page index: 0 friends, 1 following, 2 fans, as the tab clicks
     * and ViewPager positions below confirm.
     */
    static View page(FollowActivity follow, int tab) {
        return follow.fragments.get(tab).getView();
    }

    @Test
    public void listsSearchAndFollowToggle() throws Exception {
        MainActivity main = start();
        FollowActivity follow = (FollowActivity) LoggedIn.open(main, R.id.ll_buddy);
        assertNotNull(LoggedIn.find(page(follow, 0), "Ananya"));
        // Priya is only followed and does not follow back, so she is missing from the friends
        // page.
        assertNull(LoggedIn.find(page(follow, 0), "Priya"));

        follow.findViewById(R.id.tv_tab_following).performClick();
        // settle() after each click or text change lets the page switch and any request finish
        // before views are read.
        Start.settle();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) follow.findViewById(R.id.vp_follow)).getCurrentItem());
        assertNotNull(LoggedIn.find(page(follow, 1), "Ananya"));
        assertNotNull(LoggedIn.find(page(follow, 1), "Priya"));
        ((EditText) page(follow, 1).findViewById(R.id.et_search)).setText("pri");
        Start.settle();
        // After typing "pri" only Priya matches; Ananya drops out of the following page.
        assertNull(LoggedIn.find(page(follow, 1), "Ananya"));
        assertNotNull(LoggedIn.find(page(follow, 1), "Priya"));

        follow.findViewById(R.id.tv_tab_fans).performClick();
        Start.settle();
        View mariaRow = LoggedIn.row(page(follow, 2), "Maria");
        mariaRow.findViewById(R.id.tv_follow).performClick();
        Start.settle();
        // Checked on the server account, so the click must have reached the server, not just
        // changed the row.
        assertTrue(LoggedIn.me.follows.contains(maria.user.userStringId));
        // The row is looked up again: once Maria is followed, the same row is expected to offer
        // tv_un_follow instead of tv_follow.
        LoggedIn.row(page(follow, 2), "Maria").findViewById(R.id.tv_un_follow).performClick();
        Start.settle();
        assertFalse(LoggedIn.me.follows.contains(maria.user.userStringId));

        LoggedIn.clickRow(page(follow, 2), "Maria");
        ItInfoActivity it = (ItInfoActivity) LoggedIn.next(follow);
        // Clicking a fan row opens the info screen for that user's id.
        assertEquals(maria.user.userStringId, it.userId);
    }

    @Test
    public void mineTabOpensTheTabItNames() throws Exception {
        MainActivity main = start();
        // Each Mine-tab entry opens the follow screen on its own page: ll_attention on page 1,
        // ll_fans on page 2.
        FollowActivity following = (FollowActivity) LoggedIn.open(main, R.id.ll_attention);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) following.findViewById(R.id.vp_follow)).getCurrentItem());
        FollowActivity fans = (FollowActivity) LoggedIn.open(main, R.id.ll_fans);
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) fans.findViewById(R.id.vp_follow)).getCurrentItem());
        // Fans have no search bar.
        assertEquals(View.GONE, page(fans, 2).findViewById(R.id.ll_search).getVisibility());
    }
}
