/*
 * Robolectric tests of the Mine tab. Each test first puts state on the in-process ApiServer
 * through LoggedIn.seed() and the shared account objects, and only then calls mineTab, so the tab
 * sees that state when it loads. The tests then read views of the fourth fragment or click its
 * entries and check which screen was started next. The messages test delivers an IM text through
 * StubServer and lets time pass so the tab can show the new message.
 */
package com.lannelio.blisslive.ui.main;

import static com.lannelio.blisslive.LoggedIn.click;
import static com.lannelio.blisslive.LoggedIn.me;
import static com.lannelio.blisslive.LoggedIn.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.follow.FollowActivity;
import com.lannelio.blisslive.ui.owngift.MyPresentActivity;
import com.lannelio.blisslive.ui.setting.EditInfoActivity;
import com.lannelio.blisslive.ui.setting.MyLevelActivity;
import com.lannelio.blisslive.ui.setting.SettingActivity;
import com.lannelio.blisslive.ui.setting.SystemMsgActivity;
import com.lannelio.blisslive.ui.userinfo.UploadAvatarActivity;
import com.lannelio.blisslive.ui.vip.DiamondActivity;
import com.lannelio.blisslive.ui.vip.RecentVisitorsActivity;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.blisslive.ui.vip.VisitorsActivity;
import com.netease.nimlib.sdk.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Iterator;

import apiserver.ApiServer;

/** The Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Starts the logged-in app and clicks the Mine item in the bottom menu. Callers must seed the
     * server state before calling this.
     */
    static MainActivity mineTab() throws Exception {
        MainActivity main = LoggedIn.start();
        click(main.findViewById(R.id.menu_mine));
        return main;
    }

    /** A view of the Mine tab (other tabs use some of the same ids). */
    static View view(MainActivity main, int id) {
        // Searches only the view of the fragment at index 3. A search over the whole activity
        // could return a same-id view from another tab.
        return main.fragments.get(3).getView().findViewById(id);
    }

    /**
     * Throws ClassCastException if the id does not belong to a TextView.
     */
    static String text(MainActivity main, int id) {
        return ((TextView) view(main, id)).getText().toString();
    }

    @Test
    public void theHeaderShowsTheProfileDiamondsAndCounts() throws Exception {
        // The seeded account gets 120 diamonds, so the header must show exactly "120".
        LoggedIn.seed().diamonds = 120;
        // The first two accounts in ApiServer.accounts iteration order serve as the two other
        // users in this test.
        Iterator<ApiServer.Account> sample = ApiServer.accounts.values().iterator();
        ApiServer.Account ananya = sample.next();
        ApiServer.Account priya = sample.next();
        me.follows.add(ananya.user.userStringId);
        me.follows.add(priya.user.userStringId);
        ananya.follows.add(me.user.userStringId);
        MainActivity main = mineTab();
        assertEquals("Tester", text(main, R.id.tv_name));
        assertEquals(main.getString(R.string.id, String.valueOf(me.user.userId)), text(main, R.id.tv_content));
        assertEquals("120", text(main, R.id.tv_diamond));
        assertEquals("2", text(main, R.id.tv_attention));
        assertEquals("1", text(main, R.id.tv_buddy));
        assertEquals("1", text(main, R.id.tv_fans));
        // No vipUntil is set here, so the VIP tag must stay hidden.
        assertFalse(view(main, R.id.ll_vip_tag).isShown());
    }

    @Test
    public void aVipSeesTheEndOfItsMembership() throws Exception {
        // Membership ends one day from now. The time line must show that same instant formatted as
        // yyyy-MM-dd HH:mm in the default time zone.
        long until = System.currentTimeMillis() + IndexFragmentTest.DAY;
        LoggedIn.seed().vipUntil = until;
        MainActivity main = mineTab();
        assertTrue(view(main, R.id.ll_vip_tag).isShown());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(until), text(main, R.id.tv_time));
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        LoggedIn.seed();
        MainActivity main = mineTab();
        // entries and screens are parallel arrays: clicking entries[i] must start screens[i]. Keep
        // both arrays in the same order and of the same length.
        int[] entries = {R.id.ll_user, R.id.ll_vip, R.id.ll_diamond, R.id.ll_mGift, R.id.ll_settings, R.id.rl_avatar,
                R.id.iv_upload, R.id.ll_visitors, R.id.rl_notify, R.id.ll_myLevel};
        Class<?>[] screens = {EditInfoActivity.class, VipActivity.class, DiamondActivity.class, MyPresentActivity.class,
                SettingActivity.class, UploadAvatarActivity.class, UploadPhotoActivity.class, VisitorsActivity.class,
                SystemMsgActivity.class, MyLevelActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(view(main, entries[i]));
            // Compares class names, so an entry that starts the wrong activity fails at its own
            // index.
            assertEquals(screens[i].getName(), LoggedIn.startedScreen(main));
        }
        // Each of the three follow entries opens FollowActivity. Its index in this array is the
        // tab it asks for: buddy 0, attention 1, fans 2.
        int[] follows = {R.id.ll_buddy, R.id.ll_attention, R.id.ll_fans};
        for (int tab = 0; tab < follows.length; tab++) {
            click(view(main, follows[tab]));
            Intent intent = LoggedIn.started(main);
            assertEquals(FollowActivity.class.getName(), intent.getComponent().getClassName());
            // With -1 as the default, a missing intent_key_curr_tab extra fails even for tab 0.
            assertEquals(tab, intent.getIntExtra("intent_key_curr_tab", -1));
        }
    }

    @Test
    public void aVipOpensTheRecentVisitors() throws Exception {
        // For a VIP the same ll_visitors entry opens RecentVisitorsActivity instead of
        // VisitorsActivity.
        LoggedIn.seed().vipUntil = System.currentTimeMillis() + IndexFragmentTest.DAY;
        MainActivity main = mineTab();
        click(view(main, R.id.ll_visitors));
        assertEquals(RecentVisitorsActivity.class.getName(), LoggedIn.startedScreen(main));
    }

    @Test
    public void newMessagesShowAndOpenTheMessagesTab() throws Exception {
        LoggedIn.seed();
        MainActivity main = mineTab();
        ApiServer.Account ananya = ApiServer.accounts.values().iterator().next();
        // A text from the first sample user reaches me through the IM stub. pass(1) gives the tab
        // time to show it.
        StubServer.receiveText(ananya.user.imId, me.user.imId, "Hi there");
        pass(1);
        assertTrue(view(main, R.id.ll_msg).isShown());
        // The unread count, 1 here, is filled into the mine_msg string.
        assertEquals(main.getString(R.string.mine_msg, "1"), text(main, R.id.tv_new_msg));
        click(view(main, R.id.ll_msg));
        // Tapping the message line switches the pager to index 2 and selects the messages item in
        // the bottom menu.
        assertEquals(2, main.binding.viewPager.getCurrentItem());
        assertTrue(main.findViewById(R.id.menu_msg).isSelected());
    }
}
