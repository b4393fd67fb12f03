/*
 * Drives the chat screens under Robolectric through four flows: a received location that opens
 * either the map or the VIP page depending on VIP time, a received video that plays in its own
 * screen, the message box's team row opening the team messages, and a long press deleting a
 * message. Each test calls seed() first, then puts messages into the IM StubServer or system
 * messages into ApiServer before the screen opens. After each click, the next screen is taken from
 * the intent the current activity started and is built by Robolectric with that same intent.
 */
package com.lannelio.woochat.chat;

import static com.lannelio.blisslive.LoggedIn.me;
import static com.lannelio.woochat.chat.ChatMediaTest.bubble;
import static com.lannelio.woochat.chat.ChatTest.ananya;
import static com.lannelio.woochat.chat.ChatTest.click;
import static com.lannelio.woochat.chat.ChatTest.held;
import static com.lannelio.woochat.chat.ChatTest.openChat;
import static com.lannelio.woochat.chat.ChatTest.pass;
import static com.lannelio.woochat.chat.ChatTest.seed;
import static com.lannelio.woochat.chat.ChatTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.main.MsgBoxFragment;
import com.lannelio.blisslive.ui.team.TeamMessageActivity;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.chat.activitys.VideoMsgActivity;
import com.lannelio.woochat.chat.activitys.WomanLocationActivity;
import com.lannelio.woochat.chat.atcholder.CustomAttachParser;
import com.lannelio.woochat.chat.atcholder.CustomMsgLocationAttachment;
import com.netease.nimlib.sdk.StubServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import apiserver.ApiServer;

/** A location and a video in the chat, the team's messages, and deleting a message. */
@RunWith(RobolectricTestRunner.class)
public class MessageActionsTest {

    /** Ananya shares her location after her text. */
    static void location() {
        // The attachment comes out of CustomAttachParser from a JSON payload, as an incoming one
        // would, and the cast shows this payload's type gives a location attachment. The
        // coordinates 19.076 and 72.8777 are what aVipOpensALocationOnTheMap later expects as the
        // map's camera target.
        CustomMsgLocationAttachment place = (CustomMsgLocationAttachment) new CustomAttachParser().parse(
                "{\"type\":109,\"data\":{\"lat\":\"19.076\",\"lon\":\"72.8777\",\"location\":\"Mumbai\"}}");
        // Sent from Ananya's IM id to mine as a P2P message before the chat opens, so it is bubble
        // 1. Bubble 0 is the earlier text, as the delete test shows by long-pressing bubble 0 to
        // remove "Hi there".
        StubServer.receive(ananya.user.imId, MessageBuilder.createCustomMessage(me.user.imId, SessionTypeEnum.P2P, place));
    }

    @Test
    public void aVipOpensALocationOnTheMap() throws Exception {
        // 24 * 3600 * 1000 ms is 86,400,000, one day ahead, so the account counts as VIP for the
        // whole test.
        seed().vipUntil = System.currentTimeMillis() + 24L * 3600 * 1000;
        location();
        P2PMessageActivity chat = openChat();
        // A VIP sees the location layout and not the locked one.
        assertTrue(bubble(chat, 1).findViewById(R.id.rl_location_vip).isShown());
        assertFalse(bubble(chat, 1).findViewById(R.id.rl_location_novip).isShown());
        click(bubble(chat, 1));
        Intent opened = LoggedIn.started(chat);
        assertEquals(WomanLocationActivity.class.getName(), opened.getComponent().getClassName());
        // Building the map with the same intent hands it the sender and the coordinates the bubble
        // put in.
        WomanLocationActivity map = Robolectric.buildActivity(WomanLocationActivity.class, opened).setup().get();
        pass(1);
        assertEquals(ananya.user.imId, map.user.imId);
        // The camera centres on the parsed lat/lon.
        assertEquals(new LatLng(19.076, 72.8777), map.map.getCameraPosition().target);
        assertTrue(map.binding.rlLocation.isShown());
    }

    @Test
    public void withoutVipALocationOpensTheVipPage() throws Exception {
        // No VIP time is set here, so the bubble shows its locked layout.
        seed();
        location();
        P2PMessageActivity chat = openChat();
        assertTrue(bubble(chat, 1).findViewById(R.id.rl_location_novip).isShown());
        assertFalse(bubble(chat, 1).findViewById(R.id.rl_location_vip).isShown());
        click(bubble(chat, 1));
        assertEquals(VipActivity.class.getName(), LoggedIn.startedScreen(chat));
    }

    @Test
    public void aVideoPlaysInItsOwnScreen() throws Exception {
        seed();
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // The bytes are not a real video; the test only compares them with the file the player is
        // given.
        Files.write(clip.toPath(), "a short clip".getBytes());
        StubServer.receiveFile(ananya.user.imId, me.user.imId, MsgTypeEnum.video, clip, 5000);
        P2PMessageActivity chat = openChat();
        assertTrue(bubble(chat, 1).findViewById(R.id.msg_item_thumb).isShown());
        click(bubble(chat, 1));
        Intent opened = LoggedIn.started(chat);
        assertEquals(VideoMsgActivity.class.getName(), opened.getComponent().getClassName());
        VideoMsgActivity player = Robolectric.buildActivity(VideoMsgActivity.class, opened).setup().get();
        pass(1);
        // The shadow records the path and the playback state the player set on its VideoView.
        ShadowVideoView video = shadowOf(player.videoView);
        // The received video, stored where the IM keeps attachments.
        VideoAttachment received = (VideoAttachment) StubServer.messages(me.user.imId, ananya.user.imId).get(1).getAttachment();
        assertEquals(received.getPath(), video.getVideoPath());
        // The file at the player's path holds the same bytes as the clip that was sent.
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(new File(video.getVideoPath()).toPath()));
        // START means the player called start() on the view.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void theTeamRowOfTheMessageBoxOpensTheTeamMessages() throws Exception {
        seed();
        // addSystemMsg inserts at index 0, so each later message goes in front of the earlier
        // ones.
        ApiServer.addSystemMsg(me, "Welcome", "Welcome to BlissLive");
        // This one is newest, so the row shows its content, and the empty title does not keep it
        // off the row.
        ApiServer.addSystemMsg(me, "", "You received a rose");
        MainActivity main = LoggedIn.start();
        click(main.findViewById(R.id.menu_msg));
        // Index 2 of the main fragments is the message tab; its listFragment is another
        // MsgBoxFragment class, so it is written out in full.
        app.chat.input.MsgBoxFragment box = ((MsgBoxFragment) main.fragments.get(2)).listFragment;
        assertEquals("You received a rose", box.headerBinding.tvContent.getText().toString());
        // Neither message has been read yet, so the unread count is 2.
        assertEquals("2", box.headerBinding.tvUnread.getText().toString());
        click(box.headerBinding.root);
        Intent opened = LoggedIn.started(main);
        // The screen is opened by its action.
        assertEquals(TeamMessageActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        TeamMessageActivity team = Robolectric.buildActivity(TeamMessageActivity.class, opened).setup().get();
        pass(1);
        RecyclerView list = team.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Newest first, following the insert order above.
        assertEquals("You received a rose", text(list, 0));
        assertEquals("Welcome to BlissLive", text(list, 1));
        // Listing the messages marks the returned ones read; both fit on one page.
        assertTrue(me.systemMsgs.get(0).read && me.systemMsgs.get(1).read);
    }

    static String text(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // needs the row on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_msg)).getText().toString();
    }

    @Test
    public void aLongPressDeletesAMessageHereAndOnTheIm() throws Exception {
        seed();
        // "Call me" comes after the seeded "Hi there", so the conversation holds two messages.
        StubServer.receiveText(ananya.user.imId, me.user.imId, "Call me");
        P2PMessageActivity chat = openChat();
        assertTrue(shown(chat).contains("Hi there"));
        // The user holds a finger on the text of Ananya's first message.
        bubble(chat, 0).findViewById(R.id.message_text).performLongClick();
        pass(1);
        // The long press opens a confirm popup whose text is the delete prompt.
        assertEquals(chat.getString(R.string.msg_delete), ((TextView) LoggedIn.popupView(chat, R.id.tv_content)).getText().toString());
        click(LoggedIn.popupView(chat, R.id.tv_confirm));
        // Only "Call me" is left in the adapter.
        assertEquals(1, chat.fragment.messagePanel.adapter.getData().size());
        assertFalse(shown(chat).contains("Hi there"));
        assertTrue(shown(chat).contains("Call me"));
        // My copy of the conversation on the IM holds only the message that was not deleted.
        assertEquals(List.of("Call me"), held(me, ananya));
        // Only this side's copy goes: Ananya keeps what she sent.
        assertEquals(List.of("Hi there", "Call me"), held(ananya, me));
    }
}
