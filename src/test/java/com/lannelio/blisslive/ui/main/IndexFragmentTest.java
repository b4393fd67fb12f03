/*
 * Covers the home tab of the main screen: the popular list with load more and refresh, and the
 * nearby list. It also covers saying hi to one user, or to a whole batch for a VIP, and the
 * country drawer. It checks the recharge and VIP offers shown when diamonds, free hellos or VIP
 * are lacking. Each test calls LoggedIn.seed() and often adjusts the account it returns before
 * LoggedIn.start() opens the main screen. Fragments are then reached by page index, and results
 * are checked on adapter data, on the server's accounts, and on the IM stub's stored messages.
 */
package com.lannelio.blisslive.ui.main;

import static com.lannelio.blisslive.LoggedIn.click;
import static com.lannelio.blisslive.LoggedIn.clickInRow;
import static com.lannelio.blisslive.LoggedIn.me;
import static com.lannelio.blisslive.LoggedIn.pass;
import static com.lannelio.blisslive.LoggedIn.popupView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.vip.DiamondActivity;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.woodata.entities.NearbyBean;
import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.StubServer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import app.nearby.NearbyFragment;
import prevalent.PrevalentFragment;

/** The home tab (popular and nearby users, say hi, the country drawer). */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    /**
     * One day in milliseconds, 24 × 3600 × 1000 = 86,400,000; added to the current time it gives a
     * VIP period still running.
     */
    static final long DAY = 24L * 3600 * 1000;

    static IndexFragment index(MainActivity main) {
        // The home tab is page 0 of the main screen; inside it, page 0 is popular and page 1
        // nearby.
        return (IndexFragment) main.fragments.get(0);
    }

    static PrevalentFragment popular(MainActivity main) {
        return (PrevalentFragment) index(main).fragments.get(0);
    }

    /**
     * Casts each item to UserBean and collects nicknames in list order.
     */
    static List<String> names(List<?> users) {
        List<String> out = new ArrayList<>();
        for (Object u : users) {
            out.add(((UserBean) u).nickname);
        }
        return out;
    }

    /** Clicks a view of the card of the i-th popular user (the greeting header comes first). */
    static void clickCard(PrevalentFragment p, int i, int viewId) throws Exception {
        // Adapter positions count header rows, so the card index is shifted by the header count;
        // with one header, card 0 is position 1.
        clickInRow(p.binding.listView, p.popularAdapter.getHeaderLayoutCount() + i, viewId);
    }

    static List<String> texts(String from, String to) {
        List<String> out = new ArrayList<>();
        // Messages the IM stub holds from one IM id to another, reduced to their text content in
        // the order returned.
        for (IMMessage m : StubServer.messages(from, to)) {
            out.add(m.getContent());
        }
        return out;
    }

    @Test
    public void popularUsersLoadRefreshAndLoadMore() throws Exception {
        LoggedIn.seed();
        // 31 extra Indian users make more than one page of 30, so Fan31 only shows after a load
        // more.
        for (int i = 1; i <= 31; i++) {
            ApiServer.addUser("Fan" + i, "2", 20).user.country = "India";
        }
        MainActivity main = LoggedIn.start();
        PrevalentFragment p = popular(main);
        // Not VIP: the drawer selects my own country, whose first page of 30 shows.
        assertEquals("India", index(main).countryAdapter.selectedValue);
        assertEquals(30, p.popularAdapter.getData().size());
        assertEquals("Ananya", ((UserBean) p.popularAdapter.getData().get(0)).nickname);
        assertTrue(main.findViewById(R.id.srl_popular).isShown());

        // Load more, then two passes of pending work, before checking the list grew past 30 and
        // ends with the last fan added.
        p.binding.refreshLayout.autoLoadMore();
        pass(2);
        List<String> shown = names(p.popularAdapter.getData());
        assertTrue(shown.size() > 30);
        assertEquals("Fan31", shown.get(shown.size() - 1));

        // Renames the first account in the server map's iteration order, expected to be Ananya.
        // The refresh must show the new name and drop back to one page of 30.
        ApiServer.accounts.values().iterator().next().user.nickname = "Ananya K";
        p.binding.refreshLayout.autoRefresh();
        pass(2);
        assertEquals(30, p.popularAdapter.getData().size());
        assertEquals("Ananya K", ((UserBean) p.popularAdapter.getData().get(0)).nickname);
    }

    @Test
    public void nearbyTabListsNearbyUsers() throws Exception {
        LoggedIn.seed();
        MainActivity main = LoggedIn.start();
        click(main.findViewById(R.id.tv_nearby));
        NearbyFragment nearby = (NearbyFragment) index(main).fragments.get(1);
        assertTrue(main.findViewById(R.id.rv_nearby).isShown());
        List<String> shown = new ArrayList<>();
        for (NearbyBean bean : nearby.adapter.getData()) {
            shown.add(bean.nickname);
        }
        assertEquals(List.of("Ananya", "Priya", "Maria"), shown);
    }

    @Test
    public void sayHiToOneUserReachesTheServerAndTheIm() throws Exception {
        LoggedIn.seed();
        MainActivity main = LoggedIn.start();
        PrevalentFragment p = popular(main);
        UserBean first = (UserBean) p.popularAdapter.getData().get(0);
        clickCard(p, 0, R.id.iv_pink_greet_somebody);
        assertEquals(main.getString(R.string.nice_to_meet_you), ShadowToast.getTextOfLatestToast());
        assertTrue(me.hellos.contains(first.userStringId));
        // One free hello was used up on the server account.
        assertEquals(ApiServer.freeSayHi - 1, me.sayHiLeft);
        // Exactly one IM message went from me to that user, carrying the hi string.
        assertEquals(List.of(main.getString(R.string.hi)), texts(me.user.imId, first.imId));
        // The bean already in the adapter is marked as greeted.
        assertTrue(first.hi);
    }

    @Test
    public void sayHiOnTheNearbyTabReachesTheServerAndTheIm() throws Exception {
        LoggedIn.seed();
        MainActivity main = LoggedIn.start();
        click(main.findViewById(R.id.tv_nearby));
        NearbyFragment nearby = (NearbyFragment) index(main).fragments.get(1);
        // Position 2 is Maria, third in the nearby order checked in the nearby list test.
        NearbyBean maria = nearby.adapter.getData().get(2);
        clickInRow(nearby.binding.listView, 2, R.id.iv_nearby_sayhi);
        assertTrue(me.hellos.contains(maria.userStringId));
        assertEquals(List.of(main.getString(R.string.hi)), texts(me.user.imId, maria.imId));
    }

    @Test
    public void vipSaysHiToTheWholeBatchOnceADay() throws Exception {
        // Makes the seeded account VIP for one more day.
        LoggedIn.seed().vipUntil = System.currentTimeMillis() + DAY;
        MainActivity main = LoggedIn.start();
        PrevalentFragment p = popular(main);
        List<UserBean> batch = new ArrayList<>(p.greetAdapter.getData());
        // The greeting header offers a batch of three users, copied before sending so the check is
        // on those users.
        assertEquals(3, batch.size());
        click(p.hotHeaderBinding.headItem.extraView);
        TextView word = (TextView) popupView(main, R.id.et_content);
        word.setText("Hello from Tester");
        click(popupView(main, R.id.ll_commit));
        assertEquals(main.getString(R.string.str_say_hello_success), ShadowToast.getTextOfLatestToast());
        // A batch time above zero records that today's batch hello was used.
        assertTrue(me.lastBatchHi > 0);
        for (UserBean u : batch) {
            assertTrue(me.hellos.contains(u.userStringId));
            // Each user in the batch gets the typed text as one IM message.
            assertEquals(List.of("Hello from Tester"), texts(me.user.imId, u.imId));
        }
        // The input popup is gone after sending.
        assertNull(popupView(main, R.id.et_content));

        click(p.hotHeaderBinding.headItem.extraView);
        // A second batch on the same day is refused with the once-a-day hint.
        assertEquals(main.getString(R.string.hint_each_day_say_hi_once), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void batchSayHiOffersVipToAUserWhoIsNotVip() throws Exception {
        LoggedIn.seed();
        MainActivity main = LoggedIn.start();
        PrevalentFragment p = popular(main);
        click(p.hotHeaderBinding.headItem.extraView);
        assertEquals(main.getString(R.string.str_no_sayhi_10_title), ((TextView) popupView(main, R.id.tv_title)).getText().toString());
        click(popupView(main, R.id.ll_commit));
        assertEquals(VipActivity.class.getName(), LoggedIn.startedScreen(main));
        // Nothing was sent: no batch time and no hellos.
        assertEquals(0, me.lastBatchHi);
        assertTrue(me.hellos.isEmpty());
    }

    @Test
    public void tooFewDiamondsForAVideoCallOpensTheRechargeDialog() throws Exception {
        // A VIP with this seed is still expected to lack diamonds for a call, so the recharge
        // dialog opens.
        LoggedIn.seed().vipUntil = System.currentTimeMillis() + DAY;
        MainActivity main = LoggedIn.start();
        clickCard(popular(main), 0, R.id.iv_video_call);
        TextView message = (TextView) popupView(main, R.id.tv_recharge_content);
        assertEquals(main.getString(R.string.diamond_not_enough_to_recharge), message.getText().toString());
        click(popupView(main, R.id.tv_confirm));
        assertEquals(DiamondActivity.class.getName(), LoggedIn.startedScreen(main));
    }

    @Test
    public void aVideoCallOffersVipToAUserWhoIsNotVip() throws Exception {
        LoggedIn.seed();
        MainActivity main = LoggedIn.start();
        clickCard(popular(main), 0, R.id.iv_video_call);
        assertEquals(VipActivity.class.getName(), LoggedIn.startedScreen(main));
        // Without VIP the call goes straight to the VIP screen and no recharge dialog appears.
        assertNull(popupView(main, R.id.tv_recharge_content));
    }

    @Test
    public void sayHiBeyondTheFreeOnesOpensTheRechargeDialog() throws Exception {
        // No free hellos left, so saying hi must open the recharge dialog instead of sending.
        LoggedIn.seed().sayHiLeft = 0;
        MainActivity main = LoggedIn.start();
        clickCard(popular(main), 0, R.id.iv_pink_greet_somebody);
        TextView message = (TextView) popupView(main, R.id.tv_recharge_content);
        assertEquals(main.getString(R.string.five_say_hello_to_recharge), message.getText().toString());
        assertTrue(me.hellos.isEmpty());
        click(popupView(main, R.id.tv_cancel));
        assertNull(popupView(main, R.id.tv_recharge_content));
        // Cancel closes the dialog and starts no screen.
        assertNull(LoggedIn.startedScreen(main));
    }

    @Test
    public void pickingAnotherCountryOpensVipForAUserWhoIsNotVip() throws Exception {
        LoggedIn.seed();
        MainActivity main = LoggedIn.start();
        IndexFragment index = index(main);
        click(main.findViewById(R.id.rl_filter));
        // The drawer lists the empty value first, then India and Philippines. A VIP starts on the
        // empty value, which shows users of every country, so row 2 is Philippines.
        assertEquals(List.of("", "India", "Philippines"), values(index));
        clickInRow(index.binding.tabRecycler, 2, 0);
        assertEquals(VipActivity.class.getName(), LoggedIn.startedScreen(main));
        // For a non-VIP the selection stays on India, and the list keeps only the two Indian
        // users.
        assertEquals("India", index.countryAdapter.selectedValue);
        assertEquals(List.of("Ananya", "Priya"), names(popular(main).popularAdapter.getData()));
    }

    @Test
    public void aVipPicksAnotherCountry() throws Exception {
        LoggedIn.seed().vipUntil = System.currentTimeMillis() + DAY;
        MainActivity main = LoggedIn.start();
        IndexFragment index = index(main);
        assertEquals("", index.countryAdapter.selectedValue);
        assertEquals(List.of("Ananya", "Priya", "Maria"), names(popular(main).popularAdapter.getData()));
        click(main.findViewById(R.id.rl_filter));
        clickInRow(index.binding.tabRecycler, 2, 0);
        // A VIP's pick is applied, and the list reloads to Maria alone.
        assertEquals("Philippines", index.countryAdapter.selectedValue);
        assertEquals(List.of("Maria"), names(popular(main).popularAdapter.getData()));
        assertNull(LoggedIn.startedScreen(main));
    }

    /**
     * Collects each drawer item's value in drawer order.
     */
    static List<Object> values(IndexFragment index) {
        List<Object> out = new ArrayList<>();
        for (Object c : index.countryAdapter.getData()) {
            out.add(((com.lannelio.woodata.entities.response.CountryRe) c).value);
        }
        return out;
    }
}
