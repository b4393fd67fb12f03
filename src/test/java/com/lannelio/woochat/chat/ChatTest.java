/*
 * Covers sending text in a one-to-one chat and the free message quota, and holds the helpers that
 * the other chat test classes import. Static fields carry state between helpers: seed picks the
 * peer and queues its first message, and openChat starts the main screen and then the chat and
 * stores both. seed must therefore run before openChat, and tests that leave the chat use the
 * stored controller. pass and click advance time and frames so replies are drawn before asserts.
 * shown reads what the list draws, and held reads what the server holds for one side.
 */
package com.lannelio.woochat.chat;

import static com.lannelio.blisslive.LoggedIn.me;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.main.IndexFragment;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.main.MsgBoxFragment;
import com.lannelio.blisslive.ui.userinfo.ItInfoActivity;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.StubServer;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import prevalent.PrevalentFragment;

/** A chat opened from a profile or the message box; text within and past the free quota. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The peer account that seed picks; other chat test classes read it after calling seed.
     */
    static ApiServer.Account ananya;
    /**
     * Set by openChat and by tests that start the app themselves; other chat tests read its
     * fragments and badge.
     */
    static MainActivity main;
    /**
     * Controller of the chat openChat built; tests use it to pause, stop and destroy the chat.
     */
    static ActivityController<P2PMessageActivity> chat;

    /** Signs in (not VIP) with Ananya's message waiting. */
    static ApiServer.Account seed() {
        ApiServer.Account account = LoggedIn.seed();
        // The first account in the map's iteration order becomes the peer; the second is used
        // elsewhere as another sender.
        ananya = ApiServer.accounts.values().iterator().next();
        // Every chat therefore opens with this one message at adapter position 0, and the peer's
        // held list starts with "Hi there".
        StubServer.receiveText(ananya.user.imId, me.user.imId, "Hi there");
        return account;
    }

    /**
     * The chat's call icon rings for ever: from here frames wait for the clock, as on a display,
     * or Robolectric's idling (which draws frames without waiting) would never end.
     */
    static void chatPace() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** Lets the seconds pass, then the frames that draw what the stand-ins' replies changed. */
    static void pass(int seconds) throws Exception {
        // LoggedIn.pass moves time by the given seconds. Five frame delays follow; once chatPace
        // has paused the choreographer each is 16 ms, so 80 ms of frames are drawn.
        LoggedIn.pass(seconds);
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
    }

    static void click(View view) throws Exception {
        // performClick runs the listener at once; the pass after it lets posted work and replies
        // finish, so a caller can assert right after click.
        view.performClick();
        pass(1);
    }

    /** Runs the app from its start and opens Ananya's chat from the messages tab. */
    static P2PMessageActivity openChat() throws Exception {
        main = LoggedIn.start();
        click(main.findViewById(R.id.menu_msg));
        // Pacing starts only once the main screen is up and the tab shown, just before the chat
        // opens.
        chatPace();
        // Index 2 of main.fragments is the message box tab.
        MsgBoxFragment box = (MsgBoxFragment) main.fragments.get(2);
        // The first data row comes after the header rows. With one header, position 1 is the
        // peer's conversation.
        click(box.listFragment.binding.recyclerView.findViewHolderForAdapterPosition(box.listFragment.adapter.getHeaderLayoutCount()).itemView);
        Intent opened = LoggedIn.started(main);
        assertEquals(P2PMessageActivity.class.getName(), opened.getComponent().getClassName());
        // Robolectric records the started intent without creating the activity. buildActivity with
        // that intent and setup runs the chat's create, start and resume.
        chat = Robolectric.buildActivity(P2PMessageActivity.class, opened).setup();
        pass(1);
        return chat.get();
    }

    /** Taps the field, types the text and taps send. */
    static void type(P2PMessageActivity chat, String text) throws Exception {
        EditText field = chat.findViewById(R.id.editTextMsg);
        // Focus comes first, as a tap on the field would give it, before the text is set.
        field.requestFocus();
        field.setText(text);
        click(chat.findViewById(R.id.buttonSendMessage));
    }

    /** The visible texts of the message list's rows. */
    static List<String> shown(P2PMessageActivity chat) {
        List<String> out = new ArrayList<>();
        RecyclerView list = chat.findViewById(R.id.msgList);
        // Only rows with a bound view holder are read. Rows off screen return null and are
        // skipped, so a message scrolled away does not count as shown.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) {
                collect(row.itemView, out);
            }
        }
        return out;
    }

    static void collect(View view, List<String> out) {
        // A view that is invisible or gone hides its whole subtree, so its children are not
        // visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped, and texts are added in depth-first order of the row's
        // views.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The contents of an account's messages with a peer, as the IM stand-in holds them. */
    static List<String> held(ApiServer.Account owner, ApiServer.Account peer) {
        List<String> out = new ArrayList<>();
        // The list is per owner and peer: held(me, peer) is the sender's copy and held(peer, me)
        // the receiver's.
        for (IMMessage m : StubServer.messages(owner.user.imId, peer.user.imId)) {
            out.add(m.getContent());
        }
        return out;
    }

    @Test
    public void textSentFromAProfileShowsAndReachesTheIm() throws Exception {
        seed();
        main = LoggedIn.start();
        PrevalentFragment popular = (PrevalentFragment) ((IndexFragment) main.fragments.get(0)).fragments.get(0);
        // The first anchor in the popular list. Its userStringId finds its server account so the
        // receiving side can be checked.
        UserBean anchor = (UserBean) popular.popularAdapter.getData().get(0);
        ApiServer.Account peer = ApiServer.account(anchor.userStringId);
        // Taps the first data row, which sits after the list's header rows.
        LoggedIn.clickInRow(popular.binding.listView, popular.popularAdapter.getHeaderLayoutCount(), 0);
        // Start.follow turns the started intent into the running profile screen.
        ItInfoActivity profile = (ItInfoActivity) Start.follow(LoggedIn.started(main));
        chatPace();
        click(profile.findViewById(R.id.tv_it_chat));
        P2PMessageActivity chat = (P2PMessageActivity) Start.follow(LoggedIn.started(profile));
        pass(1);
        assertEquals(anchor.nickname, ((TextView) chat.findViewById(R.id.tv_head_title)).getText().toString());
        type(chat, "Hello there");
        assertTrue(shown(chat).contains("Hello there"));
        assertEquals("", ((EditText) chat.findViewById(R.id.editTextMsg)).getText().toString());
        assertTrue(held(me, peer).contains("Hello there"));
        assertTrue(held(peer, me).contains("Hello there"));
        // One text costs one free message, so freeMessages - 1 are left.
        assertEquals(ApiServer.freeMessages - 1, me.freeMsgLeft);
    }

    @Test
    public void pastTheFreeQuotaTheVipPageOpensAndTheTextStaysHere() throws Exception {
        // With a quota of 1, "One" uses it up and "Two" hits the limit.
        seed().freeMsgLeft = 1;
        P2PMessageActivity chat = openChat();
        type(chat, "One");
        assertEquals(List.of("Hi there", "One"), held(ananya, me));
        type(chat, "Two");
        // The second send opens the VIP page and never reaches the server: the peer's copy still
        // ends at "One".
        assertEquals(VipActivity.class.getName(), LoggedIn.startedScreen(chat));
        assertEquals(List.of("Hi there", "One"), held(ananya, me));
        // Index 2 comes after "Hi there" and "One". The blocked text stays in the list, marked
        // failed.
        IMMessage two = chat.fragment.messagePanel.adapter.getData().get(2);
        assertEquals("Two", two.getContent());
        assertEquals(MsgStatusEnum.fail, two.getStatus());
        assertTrue(shown(chat).contains("Two"));
    }

    @Test
    public void withNoFreeMessagesLeftTheChatOffersVipInsteadOfTheInput() throws Exception {
        // With no messages left and no VIP, the input is replaced by the VIP offer while the
        // history still shows.
        seed().freeMsgLeft = 0;
        P2PMessageActivity chat = openChat();
        assertTrue(chat.findViewById(R.id.rl_noVip).isShown());
        assertFalse(chat.findViewById(R.id.editTextMsg).isShown());
        assertTrue(shown(chat).contains("Hi there"));
        click(chat.findViewById(R.id.layout_novip));
        assertEquals(VipActivity.class.getName(), LoggedIn.startedScreen(chat));
    }

    @Test
    public void aVipSendsPastTheQuota() throws Exception {
        ApiServer.Account account = seed();
        account.freeMsgLeft = 0;
        // VIP until one day from now: 24 × 3600 × 1000 = 86,400,000 ms.
        account.vipUntil = System.currentTimeMillis() + 24L * 3600 * 1000;
        P2PMessageActivity chat = openChat();
        assertTrue(chat.findViewById(R.id.editTextMsg).isShown());
        type(chat, "From a VIP");
        assertEquals(List.of("Hi there", "From a VIP"), held(ananya, me));
        // A VIP's send leaves the quota untouched, so it stays at 0.
        assertEquals(0, me.freeMsgLeft);
    }

    @Test
    public void aTextWhoseAnchorLookupFailsStaysHereAsFailed() throws Exception {
        seed();
        P2PMessageActivity chat = openChat();
        String lookup = "/WGmq9Vu1s_lCuLgGgjWEEw==/CYQl5kVDCM1lwScY69jHFQ==";
        // ROUTES is a static map keyed by route path; the original handler is kept so it can be
        // put back.
        ApiServer.Handler real = ApiServer.ROUTES.get(lookup);
        // Every call to this route now fails with ApiServer.FAILED.
        ApiServer.ROUTES.put(lookup, c -> {
            throw new ApiServer.ApiError(ApiServer.FAILED, "lookup failed");
        });
        try {
            type(chat, "Are you there?");
        } finally {
            ApiServer.ROUTES.put(lookup, real);
        }
        // The sender's copy holds the text while the peer's copy below lacks it, and the chat
        // keeps it as failed.
        assertEquals(List.of("Hi there", "Are you there?"), held(me, ananya));
        List<IMMessage> rows = chat.fragment.messagePanel.adapter.getData();
        IMMessage last = rows.get(rows.size() - 1);
        assertEquals("Are you there?", last.getContent());
        assertEquals(MsgStatusEnum.fail, last.getStatus());
        assertTrue(shown(chat).contains("Are you there?"));
        assertEquals(List.of("Hi there"), held(ananya, me));
    }
}
