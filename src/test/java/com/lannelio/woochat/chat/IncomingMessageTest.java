package com.lannelio.woochat.chat;

import static com.lannelio.blisslive.ui.main.LoggedIn.me;
import static com.lannelio.woochat.chat.ChatTest.pass;
import static com.lannelio.woochat.chat.ChatTest.ananya;
import static com.lannelio.woochat.chat.ChatTest.main;
import static com.lannelio.woochat.chat.ChatTest.openChat;
import static com.lannelio.woochat.chat.ChatTest.seed;
import static com.lannelio.woochat.chat.ChatTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lannelio.blisslive.ui.main.MsgBoxFragment;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.entities.MsgBoxBean;
import com.netease.nimlib.sdk.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import apiserver.ApiServer;

/** Issue 8: another account's messages, in the open chat and in the message box. */
@RunWith(RobolectricTestRunner.class)
public class IncomingMessageTest {

    /** The message box rows: name, last message and unread count. */
    static List<String> rows() {
        List<String> out = new ArrayList<>();
        for (MsgBoxBean bean : ((MsgBoxFragment) main.fragments.get(2)).listFragment.adapter.getData()) {
            out.add(bean.userBean.nickname + ":" + bean.recentContact.getContent() + ":" + bean.recentContact.getUnreadCount());
        }
        return out;
    }

    @Test
    public void aMessageShowsInTheOpenChatAndCountsAsUnreadOnceTheChatIsLeft() throws Exception {
        seed();
        Iterator<ApiServer.Account> sample = ApiServer.accounts.values().iterator();
        sample.next();
        ApiServer.Account priya = sample.next();
        P2PMessageActivity chat = openChat();
        StubServer.receiveText(ananya.user.imId, me.user.imId, "Still there?");
        pass(1);
        StubServer.receiveText(priya.user.imId, me.user.imId, "Hello?");
        pass(1);
        assertTrue(shown(chat).contains("Still there?"));
        assertFalse(shown(chat).contains("Hello?"));
        // What the open chat showed is read; Priya's message waits in the message box.
        assertEquals(List.of("Priya:Hello?:1", "Ananya:Still there?:0"), rows());
        assertEquals("1", main.msgBadge.getText().toString());

        // The user goes back to the message box; Ananya writes again.
        ChatTest.chat.pause().stop().destroy();
        StubServer.receiveText(ananya.user.imId, me.user.imId, "Where did you go?");
        pass(1);
        assertEquals(List.of("Ananya:Where did you go?:1", "Priya:Hello?:1"), rows());
        assertEquals("2", main.msgBadge.getText().toString());
    }
}
