/*
 * Checks the visitors entry of the Mine tab for both kinds of user. start seeds two anchor
 * visitors, Ananya and Priya, then opens the Mine tab with or without VIP. A non-VIP gets
 * VisitorsActivity with a count and a lock whose unlock button opens VipActivity. A VIP gets
 * RecentVisitorsActivity listing both visitors, and tapping one opens her profile.
 */
package com.lannelio.blisslive.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.userinfo.ItInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The visitors of my profile, from the Mine tab: a VIP sees who they are, others only how many. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsActivityTest {
    MainActivity start(boolean vip) throws Exception {
        // Starts with 0 diamonds; only the vip flag differs between the two tests.
        MainActivity main = LoggedIn.start(0, vip);
        LoggedIn.me.visitors.add(LoggedIn.anchor("Ananya").user.userStringId);
        LoggedIn.me.visitors.add(LoggedIn.anchor("Priya").user.userStringId);
        LoggedIn.mineTab(main);
        return main;
    }

    @Test
    public void nonVipSeesHowManyBehindTheLock() throws Exception {
        VisitorsActivity visitors = (VisitorsActivity) LoggedIn.open(start(false), R.id.ll_visitors);
        // The count comes from the two visitors added in start.
        assertEquals("2 people visited you", ((TextView) visitors.findViewById(R.id.tv_visitors_count)).getText().toString());
        assertTrue(visitors.findViewById(R.id.ll_visitors_lock).isShown());
        assertEquals(VipActivity.class, LoggedIn.open(visitors, R.id.tv_visitors_unlock).getClass());
    }

    @Test
    public void vipSeesTheVisitorsAndOpensOne() throws Exception {
        RecentVisitorsActivity visitors = (RecentVisitorsActivity) LoggedIn.open(start(true), R.id.ll_visitors);
        ApiServer.Account ananya = LoggedIn.anchor("Ananya");
        // Finds the row by the shown name rather than by position, so the list's order does not
        // matter.
        LoggedIn.clickRow(visitors.findViewById(R.id.rv_visitors), "Ananya");
        ItInfoActivity it = (ItInfoActivity) LoggedIn.next(visitors);
        // Visitors are stored by userStringId, so the profile's userId is compared with that
        // field.
        assertEquals(ananya.user.userStringId, it.userId);
        assertEquals(2, visitors.adapter.getItemCount());
    }
}
