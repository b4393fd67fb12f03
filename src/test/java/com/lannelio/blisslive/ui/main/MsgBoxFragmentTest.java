/*
 * Robolectric tests of the messages tab. messagesTab delivers IM texts through StubServer, some
 * before and some after the app starts, and returns the fragment at index 2. rows flattens the
 * list adapter into comparable strings, and row finds a laid-out row past any headers. Tests check
 * conversation order, unread counts and the menu badge, deletion after a long press, the VIP or
 * non-VIP banner, the connection bar driven by stub status events, and logout after a kick-out.
 */
package com.lannelio.blisslive.ui.main;

import static com.lannelio.blisslive.LoggedIn.click;
import static com.lannelio.blisslive.LoggedIn.find;
import static com.lannelio.blisslive.LoggedIn.me;
import static com.lannelio.blisslive.LoggedIn.pass;
import static com.lannelio.blisslive.LoggedIn.popupView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.login.LoginActivity;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.woochat.entities.MsgBoxBean;
import com.lannelio.woodata.local.KeyValueData;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import apiserver.ApiServer;
import databinding.MsgBoxBinding;

/** The messages tab. */
@RunWith(RobolectricTestRunner.class)
public class MsgBoxFragmentTest {
    /**
     * Set by each call to messagesTab from the first two accounts, so tests can refer to them
     * after that call.
     */
    static ApiServer.Account ananya;
    static ApiServer.Account priya;

    /** Ananya wrote once before the start; the app starts on the messages tab; then Priya writes twice, a second apart. */
    static MsgBoxFragment messagesTab() throws Exception {
        Iterator<ApiServer.Account> sample = ApiServer.accounts.values().iterator();
        ananya = sample.next();
        priya = sample.next();
        // Ananya's text arrives before start, so the tab must load it from existing recent
        // contacts. Priya's two texts arrive while the tab is shown, so the list must update live.
        StubServer.receiveText(ananya.user.imId, me.user.imId, "Hi there");
        MainActivity main = LoggedIn.start();
        click(main.findViewById(R.id.menu_msg));
        StubServer.receiveText(priya.user.imId, me.user.imId, "Are you here?");
        pass(1);
        StubServer.receiveText(priya.user.imId, me.user.imId, "Hello?");
        pass(1);
        // Index 2 of main.fragments is the messages fragment; the cast fails if that order
        // changes.
        return (MsgBoxFragment) main.fragments.get(2);
    }

    static List<String> rows(MsgBoxFragment box) {
        List<String> out = new ArrayList<>();
        for (MsgBoxBean bean : box.listFragment.adapter.getData()) {
            // A row string is nickname, last content and unread count joined by colons, for
            // example "Priya:Hello?:2" after her two texts.
            out.add(bean.userBean.nickname + ":" + bean.recentContact.getContent() + ":" + bean.recentContact.getUnreadCount());
        }
        return out;
    }

    static RecyclerView.ViewHolder row(MsgBoxFragment box, int i) {
        // Adds the adapter's header count so that i counts data rows only. The result is null if
        // that position is not laid out.
        return box.listFragment.binding.recyclerView.findViewHolderForAdapterPosition(box.listFragment.adapter.getHeaderLayoutCount() + i);
    }

    @Test
    public void recentContactsShowWithTheirUnreadCounts() throws Exception {
        LoggedIn.seed();
        MsgBoxFragment box = messagesTab();
        // The conversation with the latest message comes first, so Priya's comes before Ananya's
        // older one.
        assertEquals(List.of("Priya:Hello?:2", "Ananya:Hi there:1"), rows(box));
        View first = row(box, 0).itemView;
        assertTrue(first.isShown());
        assertEquals("Priya", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2", ((TextView) first.findViewById(R.id.tv_unread)).getText().toString());
        MainActivity main = (MainActivity) box.getActivity();
        // The badge on the bottom menu shows the sum of unread counts, 2 + 1 = 3.
        assertEquals("3", main.msgBadge.getText().toString());
        assertTrue(main.msgBadge.isShown());
    }

    @Test
    public void deleteOneConversation() throws Exception {
        LoggedIn.seed();
        MsgBoxFragment box = messagesTab();
        MainActivity main = (MainActivity) box.getActivity();
        // The long press opens a confirm popup, and pass(1) lets it appear before its views are
        // read.
        row(box, 0).itemView.performLongClick();
        pass(1);
        assertEquals(main.getString(R.string.msg_box_delete), ((TextView) popupView(main, R.id.tv_content)).getText().toString());
        click(popupView(main, R.id.tv_confirm));
        assertEquals(List.of("Ananya:Hi there:1"), rows(box));
        // Confirming also deletes the stored messages with Priya on the IM stub and keeps Ananya's
        // one. The badge then drops from 3 to Ananya's 1.
        assertTrue(StubServer.messages(me.user.imId, priya.user.imId).isEmpty());
        assertEquals(1, StubServer.messages(me.user.imId, ananya.user.imId).size());
        assertEquals("1", main.msgBadge.getText().toString());
    }

    @Test
    public void aUserWhoIsNotVipSeesTheVipOffers() throws Exception {
        LoggedIn.seed();
        MsgBoxBinding binding = messagesTab().binding;
        assertTrue(binding.bannerNoVip.isShown());
        assertFalse(binding.bannerVip.isShown());
        // Finds the offer row inside the non-VIP banner by its text; it is null if no row shows
        // that text.
        View offer = LoggedIn.row(binding.bannerNoVip, "VIP 30 days $3.99");
        assertNotNull(offer);
        click(offer);
        // The binding root's context is the MainActivity, which is where the start of VipActivity
        // is recorded.
        assertEquals(VipActivity.class.getName(), LoggedIn.startedScreen((MainActivity) binding.root.getContext()));
    }

    @Test
    public void aVipSeesWhoIsOnline() throws Exception {
        LoggedIn.seed().vipUntil = System.currentTimeMillis() + IndexFragmentTest.DAY;
        MsgBoxBinding binding = messagesTab().binding;
        assertTrue(binding.bannerVip.isShown());
        assertFalse(binding.bannerNoVip.isShown());
        // The banner turns its pages by itself: one of the three online users shows.
        assertEquals(3, binding.bannerVip.getRealCount());
        // Which page is shown depends on timing, so any one of the three names passes.
        assertTrue(find(binding.bannerVip, "Ananya") != null || find(binding.bannerVip, "Priya") != null
                || find(binding.bannerVip, "Maria") != null);
    }

    @Test
    public void theConnectionBarFollowsTheImConnection() throws Exception {
        LoggedIn.seed();
        MsgBoxBinding binding = messagesTab().binding;
        // The bar stays hidden while the IM connection is up.
        assertFalse(binding.statusBar.innerLayout.isShown());
        // Each ONLINE_STATUS event updates the bar after pass(1). NET_BROKEN shows the net_broken
        // text, CONNECTING shows Connect_now, and LOGINED hides the bar again.
        StubServer.emit(StubServer.ONLINE_STATUS, StatusCode.NET_BROKEN);
        pass(1);
        assertTrue(binding.statusBar.innerLayout.isShown());
        assertEquals(binding.root.getContext().getString(R.string.net_broken), binding.statusBar.titleText.getText().toString());
        StubServer.emit(StubServer.ONLINE_STATUS, StatusCode.CONNECTING);
        pass(1);
        assertEquals(binding.root.getContext().getString(R.string.Connect_now), binding.statusBar.titleText.getText().toString());
        StubServer.emit(StubServer.ONLINE_STATUS, StatusCode.LOGINED);
        pass(1);
        assertFalse(binding.statusBar.innerLayout.isShown());
    }

    @Test
    public void beingSignedInElsewhereLogsOut() throws Exception {
        LoggedIn.seed();
        MainActivity main = (MainActivity) messagesTab().getActivity();
        // kickOut ends the IM session as if the account signed in elsewhere. Two passes are
        // allowed before the login screen is expected.
        StubServer.kickOut();
        pass(2);
        assertEquals(LoginActivity.class.getName(), LoggedIn.startedScreen(main));
        // Logout leaves the stored login token as an empty string.
        assertEquals("", KeyValueData.getInstance().getLoginToken());
    }
}
