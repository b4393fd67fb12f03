/*
 * Sends a gift from the chat's gift panel and checks the diamond charge, the gift message on both
 * sides and the redirect to the diamond store when the balance is short. It reuses ChatTest's
 * seed, openChat and click, so each test starts from the seeded peer with one waiting message.
 */
package com.lannelio.woochat.chat;

import static com.lannelio.woochat.chat.ChatTest.click;
import static com.lannelio.blisslive.LoggedIn.me;
import static com.lannelio.woochat.chat.ChatTest.ananya;
import static com.lannelio.woochat.chat.ChatTest.openChat;
import static com.lannelio.woochat.chat.ChatTest.seed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.vip.DiamondActivity;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.netease.nimlib.sdk.StubServer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** A gift sent from the chat's gift panel. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    /** Opens the gift panel, taps the gift and sends it. */
    static void sendGift(P2PMessageActivity chat, String gift) throws Exception {
        // fl_gift_chat opens the panel, LoggedIn.row finds the gift by its name, and send_button
        // sends the selected gift. Each click passes a second.
        click(chat.findViewById(R.id.fl_gift_chat));
        View panel = chat.findViewById(R.id.layout_gift);
        assertTrue(panel.isShown());
        click(LoggedIn.row(panel, gift));
        click(chat.findViewById(R.id.send_button));
    }

    /**
     * The balance the gift panel shows, read as text.
     */
    static String balance(P2PMessageActivity chat) {
        return ((TextView) chat.findViewById(R.id.diamond_text)).getText().toString();
    }

    @Test
    public void aGiftCostsItsDiamondsAndShowsInTheChat() throws Exception {
        seed().diamonds = 100;
        P2PMessageActivity chat = openChat();
        sendGift(chat, "Heart");
        // 100 - 60 means the Heart costs 40 diamonds, the price the received attachment carries
        // below.
        assertEquals(60, me.diamonds);
        // giftsReceived maps gift id to count: one gift with id 2.
        assertEquals(Map.of(2L, 1), ananya.giftsReceived);
        assertFalse(chat.findViewById(R.id.layout_gift).isShown());
        List<IMMessage> shown = chat.fragment.messagePanel.adapter.getData();
        IMMessage gift = shown.get(shown.size() - 1);
        assertEquals("Heart", ((CustomMsgSendGiftAttachment) gift.getAttachment()).getGiftName());
        RecyclerView list = chat.findViewById(R.id.msgList);
        assertTrue(list.findViewHolderForAdapterPosition(shown.size() - 1).itemView.isShown());
        List<IMMessage> held = StubServer.messages(ananya.user.imId, me.user.imId);
        // The uuid is the same on both sides, so the shown gift and the held one are one message.
        assertEquals(gift.getUuid(), held.get(held.size() - 1).getUuid());
        // Ananya's copy, parsed off the wire, carries the gift.
        CustomMsgSendGiftAttachment received = (CustomMsgSendGiftAttachment) held.get(held.size() - 1).getAttachment();
        assertEquals("Heart", received.getGiftName());
        assertEquals(Integer.valueOf(40), received.getGiftPrice());
        // The panel counts down the balance it showed.
        click(chat.findViewById(R.id.fl_gift_chat));
        assertEquals("60", balance(chat));
    }

    @Test
    public void tooFewDiamondsForAGiftOpenTheDiamondStore() throws Exception {
        // 30 is below the Heart's 40, so the send must not charge.
        seed().diamonds = 30;
        P2PMessageActivity chat = openChat();
        assertTrue(chat.findViewById(R.id.fl_gift_chat).isShown());
        sendGift(chat, "Heart");
        assertEquals(DiamondActivity.class.getName(), LoggedIn.startedScreen(chat));
        assertEquals(30, me.diamonds);
        assertTrue(ananya.giftsReceived.isEmpty());
        // Only the seeded text is held, so no gift message was sent.
        assertEquals(1, StubServer.messages(ananya.user.imId, me.user.imId).size());
    }
}
