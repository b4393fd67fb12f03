package com.lannelio.blisslive.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.userinfo.ItInfoActivity;
import com.lannelio.blisslive.ui.userinfo.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The visitors of my profile, from the Mine tab: a VIP sees who they are, others only how many. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsActivityTest {
    MainActivity start(boolean vip) throws Exception {
        MainActivity main = SignedIn.start(0, vip);
        SignedIn.me.visitors.add(SignedIn.anchor("Ananya").user.userStringId);
        SignedIn.me.visitors.add(SignedIn.anchor("Priya").user.userStringId);
        SignedIn.mineTab(main);
        return main;
    }

    @Test
    public void nonVipSeesHowManyBehindTheLock() throws Exception {
        VisitorsActivity visitors = (VisitorsActivity) SignedIn.open(start(false), R.id.ll_visitors);
        assertEquals("2 people visited you", ((TextView) visitors.findViewById(R.id.tv_visitors_count)).getText().toString());
        assertTrue(visitors.findViewById(R.id.ll_visitors_lock).isShown());
        assertEquals(VipActivity.class, SignedIn.open(visitors, R.id.tv_visitors_unlock).getClass());
    }

    @Test
    public void vipSeesTheVisitorsAndOpensOne() throws Exception {
        RecentVisitorsActivity visitors = (RecentVisitorsActivity) SignedIn.open(start(true), R.id.ll_visitors);
        ApiServer.Account ananya = SignedIn.anchor("Ananya");
        SignedIn.clickRow(visitors.findViewById(R.id.rv_visitors), "Ananya");
        ItInfoActivity it = (ItInfoActivity) SignedIn.next(visitors);
        assertEquals(ananya.user.userStringId, it.userId);
        assertEquals(2, visitors.adapter.getItemCount());
    }
}
