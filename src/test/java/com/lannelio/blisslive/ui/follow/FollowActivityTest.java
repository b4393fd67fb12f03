package com.lannelio.blisslive.ui.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.userinfo.ItInfoActivity;
import com.lannelio.blisslive.ui.userinfo.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** Friends, following and fans, opened from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {
    ApiServer.Account ananya;
    ApiServer.Account priya;
    ApiServer.Account maria;

    /** I follow Ananya and Priya; Ananya and Maria follow me, so Ananya is a friend and Maria a fan. */
    MainActivity start() throws Exception {
        MainActivity main = SignedIn.start(0, false);
        ananya = SignedIn.anchor("Ananya");
        priya = SignedIn.anchor("Priya");
        maria = SignedIn.anchor("Maria");
        SignedIn.me.follows.add(ananya.user.userStringId);
        SignedIn.me.follows.add(priya.user.userStringId);
        ananya.follows.add(SignedIn.me.user.userStringId);
        maria.follows.add(SignedIn.me.user.userStringId);
        SignedIn.mineTab(main);
        return main;
    }

    static View page(FollowActivity follow, int tab) {
        return follow.fragments.get(tab).getView();
    }

    @Test
    public void listsSearchAndFollowToggle() throws Exception {
        MainActivity main = start();
        FollowActivity follow = (FollowActivity) SignedIn.open(main, R.id.ll_buddy);
        assertNotNull(SignedIn.find(page(follow, 0), "Ananya"));
        assertNull(SignedIn.find(page(follow, 0), "Priya"));

        follow.findViewById(R.id.tv_tab_following).performClick();
        Start.settle();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) follow.findViewById(R.id.vp_follow)).getCurrentItem());
        assertNotNull(SignedIn.find(page(follow, 1), "Ananya"));
        assertNotNull(SignedIn.find(page(follow, 1), "Priya"));
        ((EditText) page(follow, 1).findViewById(R.id.et_search)).setText("pri");
        Start.settle();
        assertNull(SignedIn.find(page(follow, 1), "Ananya"));
        assertNotNull(SignedIn.find(page(follow, 1), "Priya"));

        follow.findViewById(R.id.tv_tab_fans).performClick();
        Start.settle();
        View mariaRow = SignedIn.row(page(follow, 2), "Maria");
        mariaRow.findViewById(R.id.tv_follow).performClick();
        Start.settle();
        assertTrue(SignedIn.me.follows.contains(maria.user.userStringId));
        SignedIn.row(page(follow, 2), "Maria").findViewById(R.id.tv_un_follow).performClick();
        Start.settle();
        assertFalse(SignedIn.me.follows.contains(maria.user.userStringId));

        SignedIn.clickRow(page(follow, 2), "Maria");
        ItInfoActivity it = (ItInfoActivity) SignedIn.next(follow);
        assertEquals(maria.user.userStringId, it.userId);
    }

    @Test
    public void mineTabOpensTheTabItNames() throws Exception {
        MainActivity main = start();
        FollowActivity following = (FollowActivity) SignedIn.open(main, R.id.ll_attention);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) following.findViewById(R.id.vp_follow)).getCurrentItem());
        FollowActivity fans = (FollowActivity) SignedIn.open(main, R.id.ll_fans);
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) fans.findViewById(R.id.vp_follow)).getCurrentItem());
        // Fans have no search bar.
        assertEquals(View.GONE, page(fans, 2).findViewById(R.id.ll_search).getVisibility());
    }
}
