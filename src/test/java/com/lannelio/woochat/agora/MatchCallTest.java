/*
 * Robolectric tests that drive the match tab of the main screen through to a matched video call.
 * matchTab seeds a logged-in account with the given diamonds, opens matching, resets shared
 * singletons and starts MainActivity on the match tab, leaving the account and screen in the
 * static fields. Each test then taps a control and follows each started intent by building the
 * next activity itself, moving time on with pass. Between them they cover a found user being rung
 * and charged the match price, a recharge dialog when diamonds fall short, a hint when nobody is
 * online, an unanswered call passing to the next match, and the VIP check on the filter.
 */
package com.lannelio.woochat.agora;

import static com.lannelio.blisslive.LoggedIn.click;
import static com.lannelio.blisslive.LoggedIn.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.main.MatchFragment;
import com.lannelio.blisslive.ui.match.HintDialog;
import com.lannelio.blisslive.ui.match.MatchCallActivity;
import com.lannelio.blisslive.ui.match.MatchDialog;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.netease.nimlib.sdk.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import app.common.ClickGuard;
import app.match.MatchRechargeDialog;
import app.match.MatchViewModel;
import call.signalling.SwCallHelper;

/** The match tab finds someone and calls them by video, charged at the match price; its checks and filter. */
@RunWith(RobolectricTestRunner.class)
public class MatchCallTest {
    /**
     * The seeded account that the tests change while the app runs; the filter test relies on a
     * vipUntil set here taking effect without a restart.
     */
    static ApiServer.Account me;
    static MainActivity main;

    /** I (not a VIP) have the given diamonds; the match tab is open and shown. */
    static void matchTab(int diamonds) throws Exception {
        me = LoggedIn.seed();
        me.diamonds = diamonds;
        // Set before LoggedIn.start, so it is already in place when the main screen loads.
        ApiServer.matchOpen = true;
        // Shared state outlives a test's app, as it would not a new process: the double-tap guard
        // (whose clock starts over) and the match state of an earlier main screen.
        ClickGuard.Holder.INSTANCE.lastClickTime = 0;
        MatchViewModel state = MatchViewModel.MatchViewModelHolder.INSTANCE;
        // Fresh MutableLiveData objects carry no observers, so nothing an earlier MainActivity
        // attached is notified by this test.
        state.openStatus = new MutableLiveData<>();
        state.openFlag = new MutableLiveData<>();
        state.videoPrice = new MutableLiveData<>();
        // No call of an earlier test is left over in the shared call helper.
        SwCallHelper.InstanceHolder.INSTANCE.leaveAll();
        // The match menu can only be clicked once main exists, so the start has to come first.
        main = LoggedIn.start();
        click(main.findViewById(R.id.menu_match));
    }

    @Test
    public void matchFindsSomeoneAndCallsThem() throws Exception {
        matchTab(500);
        // The test expects the match to pick the first account in ApiServer.accounts; the imId
        // check on matchResponse confirms it.
        ApiServer.Account ananya = ApiServer.accounts.values().iterator().next();
        click(main.findViewById(R.id.tv_start_match));
        // LoggedIn.started only returns the intent main fired; nothing is launched, so the test
        // builds MatchCallActivity from it.
        Intent intent = LoggedIn.started(main);
        assertEquals(MatchCallActivity.class.getName(), intent.getComponent().getClassName());
        MatchCallActivity matching = Robolectric.buildActivity(MatchCallActivity.class, intent).setup().get();
        pass(1);
        // The jump game plays on to its finish, where the matched user's avatar pops in.
        assertTrue(matching.binding.playLoadingView.running);
        assertEquals(ananya.user.imId, matching.binding.playLoadingView.matchResponse.imId);
        // Together with the earlier pass(1), the game is given 11 seconds in all to finish; by
        // then MatchCallActivity has handed off and is finishing.
        pass(10);
        assertEquals(View.VISIBLE, matching.binding.avatarView.getVisibility());
        assertTrue(matching.isFinishing());

        // The match call rings the matched user and counts down its answer.
        Intent call = LoggedIn.started(matching);
        assertEquals(RtcVideoCallActivity.class.getName(), call.getComponent().getClassName());
        // The matchCall extra marks this as a match call rather than one started from a profile.
        assertTrue(call.getBooleanExtra("matchCall", false));
        RtcVideoCallActivity screen = Robolectric.buildActivity(RtcVideoCallActivity.class, call).setup().get();
        pass(1);
        assertNotNull(StubServer.invitationTo(ananya.user.imId));
        assertEquals(View.VISIBLE, screen.binding.tvCountdown.getVisibility());

        StubServer.accept(ananya.user.imId, "{\"callRtcType\":1}");
        pass(1);
        // Accepting alone does not start the call; the peer's RTC join is what shows inCallLayout,
        // hides the countdown and triggers the charge.
        SwCallHelper.InstanceHolder.INSTANCE.rtcEngine.remoteUserJoined((int) ananya.user.userId);
        pass(1);
        assertEquals(View.VISIBLE, screen.binding.inCallLayout.getVisibility());
        assertEquals(View.GONE, screen.binding.tvCountdown.getVisibility());
        // The charge is taken once, at the match price: with a match price p, 500 becomes 500 − p.
        assertEquals(500 - ApiServer.matchPrice, me.diamonds);
    }

    @Test
    public void tooFewDiamondsOfferARecharge() throws Exception {
        // One below the price is the largest balance that must still be refused.
        matchTab(ApiServer.matchPrice - 1);
        click(main.findViewById(R.id.tv_start_match));
        // The match tab is index 2 of main's fragments.
        MatchFragment tab = (MatchFragment) main.fragments.get(2);
        assertTrue(tab.getChildFragmentManager().findFragmentByTag("matchRecharge") instanceof MatchRechargeDialog);
        assertNull(LoggedIn.started(main));
        // After the refusal the tab still has matching enabled.
        assertTrue(tab.matchEnabled);
    }

    @Test
    public void nobodyFoundShowsAHintThatClosesTheMatchPage() throws Exception {
        matchTab(500);
        for (ApiServer.Account a : ApiServer.accounts.values()) {
            // With every account offline the match has nobody to return.
            a.user.online = false;
        }
        click(main.findViewById(R.id.tv_start_match));
        MatchCallActivity matching = Robolectric.buildActivity(MatchCallActivity.class, LoggedIn.started(main)).setup().get();
        pass(1);
        MatchDialog none = (MatchDialog) matching.getSupportFragmentManager().findFragmentByTag("matchNone");
        assertEquals(matching.getString(R.string.match_none), ((TextView) none.getView().findViewById(R.id.tv_content)).getText().toString());
        click(none.getView().findViewById(R.id.tv_confirm));
        assertTrue(matching.isFinishing());
        // Without a match nothing is charged.
        assertEquals(500, me.diamonds);
    }

    @Test
    public void unansweredMatchCallMovesOnToTheNextMatch() throws Exception {
        matchTab(500);
        click(main.findViewById(R.id.tv_start_match));
        MatchCallActivity matching = Robolectric.buildActivity(MatchCallActivity.class, LoggedIn.started(main)).setup().get();
        // Eleven is the same 1 + 10 the first test needs to reach the hand-off to the call screen.
        pass(11);
        RtcVideoCallActivity first = Robolectric.buildActivity(RtcVideoCallActivity.class, LoggedIn.started(matching)).setup().get();
        pass(1);
        // The countdown runs on a timer thread in real seconds.
        for (int i = 0; i < 30 && !first.isFinishing(); i++) {
            Start.settle();
        }
        assertTrue(first.isFinishing());
        Intent next = LoggedIn.started(first);
        assertEquals(RtcVideoCallActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("matchCall", false));
        // No diamonds are taken for a call that was never answered.
        assertEquals(500, me.diamonds);
    }

    @Test
    public void filterChoicesNeedVip() throws Exception {
        matchTab(500);
        MatchFragment tab = (MatchFragment) main.fragments.get(2);
        click(main.findViewById(R.id.tv_match_filter));
        assertTrue(tab.filterPopup.isShowing());
        RecyclerView chips = tab.filterPopup.getContentView().findViewById(R.id.recyclerView);
        // Clicks the chip at position 1; it is only selected, not yet applied.
        LoggedIn.clickInRow(chips, 1, 0);
        assertEquals(1, tab.filterPopup.selectedIndex);
        click(tab.filterPopup.getContentView().findViewById(R.id.tv_confirm));
        // Not a VIP: the choice goes back and a hint says why.
        assertFalse(tab.filterPopup.isShowing());
        // On refusal the selection is put back to the first chip.
        assertEquals(0, tab.filterPopup.selectedIndex);
        HintDialog hint = (HintDialog) tab.getChildFragmentManager().findFragmentByTag("hintVipDialog");
        assertEquals(tab.getString(R.string.match_hint_vip), ((TextView) hint.binding.messageView).getText().toString());

        // A vipUntil one day ahead makes me a VIP before the hint is closed and the filter
        // retried.
        me.vipUntil = System.currentTimeMillis() + 24L * 3600 * 1000;
        click(hint.binding.confirmView);
        click(main.findViewById(R.id.tv_match_filter));
        LoggedIn.clickInRow(chips, 1, 0);
        click(tab.filterPopup.getContentView().findViewById(R.id.tv_confirm));
        assertFalse(tab.filterPopup.isShowing());
        // The accepted choice is now held as pendingIndex 1.
        assertEquals(1, tab.filterPopup.pendingIndex);
    }
}
