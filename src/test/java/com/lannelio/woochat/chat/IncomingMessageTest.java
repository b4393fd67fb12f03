package com.lannelio.woochat.chat;

import static com.lannelio.blisslive.LoggedIn.me;
import static com.lannelio.woochat.chat.ChatTest.pass;
import static com.lannelio.woochat.chat.ChatTest.ananya;
import static com.lannelio.woochat.chat.ChatTest.main;
import static com.lannelio.woochat.chat.ChatTest.openChat;
import static com.lannelio.woochat.chat.ChatTest.seed;
import static com.lannelio.woochat.chat.ChatTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.ui.main.MsgBoxFragment;
import com.lannelio.blisslive.ui.welcome.WelcomeActivity;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.entities.MsgBoxBean;
import com.netease.nimlib.sdk.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.call.CallNotifier;

/**
 * Another account's messages, in the open chat and in the message box; elsewhere in the
 * app as a banner, and with the app in the background as a system notification.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingMessageTest {

    /** The message box rows: name, last message and unread count. */
    static List<String> rows() {
        List<String> out = new ArrayList<>();
        // Each row as "nickname:last content:unread count", in the box's order.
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
        // The second account in the map's iteration order; the first is the open chat's peer.
        ApiServer.Account priya = sample.next();
        P2PMessageActivity chat = openChat();
        StubServer.receiveText(ananya.user.imId, me.user.imId, "Still there?");
        pass(1);
        StubServer.receiveText(priya.user.imId, me.user.imId, "Hello?");
        pass(1);
        assertTrue(shown(chat).contains("Still there?"));
        // The open chat shows only its own peer's messages.
        assertFalse(shown(chat).contains("Hello?"));
        // What the open chat showed is read; Priya's message waits in the message box.
        assertEquals(List.of("Priya:Hello?:1", "Ananya:Still there?:0"), rows());
        // The badge counts unread messages over all conversations: only the second account's one
        // here.
        assertEquals("1", main.msgBadge.getText().toString());

        // The user goes back to the message box; Ananya writes again.
        ChatTest.chat.pause().stop().destroy();
        StubServer.receiveText(ananya.user.imId, me.user.imId, "Where did you go?");
        pass(1);
        // The newest conversation comes first; the text that arrived after the chat closed counts
        // as unread.
        assertEquals(List.of("Ananya:Where did you go?:1", "Priya:Hello?:1"), rows());
        // 1 + 1 unread messages.
        assertEquals("2", main.msgBadge.getText().toString());
    }

    /** Signs in (not VIP) with Ananya's message waiting; Ananya has an avatar, which the banner and the notification show. */
    static void seedWithAvatar() throws Exception {
        seed();
        ApiServer.files.put("ananya.png", Files.readAllBytes(LoggedIn.picture(0xff8800).toPath()));
        ananya.user.smallIcon = ApiServer.baseUrl + "/files/ananya.png";
        // No screen of an earlier test counts as shown, and no banner of one holds the next back.
        CallNotifier.InstanceHolder.instance.activityCount = 0;
        CallNotifier.InstanceHolder.instance.lastNotifyTime = 0;
    }

    /** Waits a few seconds at most for the replies a banner or a notification waits on (the sender's profile and avatar). */
    static void waitFor(BooleanSupplier done) throws Exception {
        // At most 20 settle rounds; it returns without failing when the condition never holds,
        // leaving the next assertion to fail.
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            Start.settle();
        }
    }

    /** Follows a tap on the banner or the notification to the screen it ends on: Ananya's chat. */
    static P2PMessageActivity openedChat(Intent tap) throws Exception {
        // Paced before the chat opens, as in openChat.
        ChatTest.chatPace();
        P2PMessageActivity chat = (P2PMessageActivity) Start.follow(tap);
        pass(1);
        assertEquals(ananya.user.imId, chat.partner.imId);
        assertEquals("Ananya", ((TextView) chat.findViewById(R.id.tv_head_title)).getText().toString());
        return chat;
    }

    @Test
    public void elsewhereInTheAppAMessageShowsAsABannerThatOpensTheChat() throws Exception {
        seedWithAvatar();
        main = LoggedIn.start();
        StubServer.receiveText(ananya.user.imId, me.user.imId, "Are you free?");
        pass(1);
        waitFor(() -> main.findViewById(R.id.tv_notify_content) != null);
        TextView content = main.findViewById(R.id.tv_notify_content);
        assertTrue(content.isShown());
        assertEquals("Are you free?", content.getText().toString());
        assertEquals("Ananya", ((TextView) main.findViewById(R.id.tv_nickname)).getText().toString());
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // In the foreground the message shows as a banner, not as a system notification.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // The whole banner takes the tap; it goes away.
        View banner = (View) content.getParent().getParent();
        // After the tap the banner's views are removed, so findViewById returns null below.
        banner.performClick();
        pass(1);
        assertNull(main.findViewById(R.id.tv_notify_content));
        P2PMessageActivity chat = openedChat(LoggedIn.started(main));
        assertTrue(shown(chat).contains("Are you free?"));
    }

    @Test
    public void inTheBackgroundAMessageNotifiesAndTheTapOpensTheChat() throws Exception {
        seedWithAvatar();
        main = LoggedIn.start();
        LoggedIn.toBackground();
        StubServer.receiveText(ananya.user.imId, me.user.imId, "Are you free?");
        pass(1);
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification for one message.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Ananya", shadowOf(notification).getContentTitle().toString());
        assertEquals("Are you free?", shadowOf(notification).getContentText().toString());
        // In the background no banner shows.
        assertNull(main.findViewById(R.id.tv_notify_content));

        notification.contentIntent.send();
        pass(1);
        Intent tap = LoggedIn.started(main);
        assertEquals(WelcomeActivity.class.getName(), tap.getComponent().getClassName());
        // The welcome screen hands the message on to the main screen, which opens the sender's chat.
        P2PMessageActivity chat = openedChat(tap);
        assertTrue(shown(chat).contains("Are you free?"));
    }

    @Test
    public void tappingAChatPushOpensTheSendersChatAndNothingAfterIt() throws Exception {
        seed();
        main = LoggedIn.start();
        LoggedIn.toBackground();
        // The payload names the sender in sId; the intent is aimed at the welcome screen, as a
        // tapped push would be.
        Intent tap = StubServer.fcmIntent("{\"sId\":\"" + ananya.user.imId + "\",\"sType\":\"0\",\"jump\":\"chat\"}")
                .setClass(main, WelcomeActivity.class);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, tap).setup().get();
        pass(1);
        Intent opened = LoggedIn.started(welcome);
        // The main screen is started once, with the chat to open; nothing started after it closes the chat again.
        assertNull(LoggedIn.started(welcome));
        P2PMessageActivity chat = openedChat(opened);
        assertTrue(shown(chat).contains("Hi there"));
    }
}
