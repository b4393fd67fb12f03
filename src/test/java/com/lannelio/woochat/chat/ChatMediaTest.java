/*
 * Drives the chat screen through its media paths under Robolectric: emoji from the panel, a voice
 * recording, a gallery picture and a private photo paid for in diamonds. Each test seeds the
 * signed-in account and a peer through ChatTest.seed, opens the chat with ChatTest.openChat, then
 * acts through clicks. Each click is followed by a second of passed time, so that server replies
 * and redraws land before the asserts. Results are checked on screen (rows, masks, toasts, started
 * screens) and in the messages StubServer holds for the peer. Adapter position 1 is the new
 * message because position 0 holds the seeded text.
 */
package com.lannelio.woochat.chat;

import static com.lannelio.woochat.chat.ChatTest.click;
import static com.lannelio.blisslive.LoggedIn.me;
import static com.lannelio.woochat.chat.ChatTest.pass;
import static com.lannelio.woochat.chat.ChatTest.ananya;
import static com.lannelio.woochat.chat.ChatTest.held;
import static com.lannelio.woochat.chat.ChatTest.openChat;
import static com.lannelio.woochat.chat.ChatTest.seed;
import static com.lannelio.woochat.chat.ChatTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.vip.DiamondActivity;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lannelio.woochat.chat.atcholder.CustomAttachParser;
import com.lannelio.woochat.chat.atcholder.CustomConsumePriPhotoAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgStrategyPictureAttachment;
import com.lannelio.wooui.ui.ScanImageActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.StubServer;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;
import app.call.AudioMessagePlayer;

/** Emoji, a voice message, a picture and a private photo in the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {

    /** Taps the row at the adapter position of a list. */
    static void tap(RecyclerView list, int position) throws Exception {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must be on screen. click then passes a second so the tap's effects are drawn.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Opens the actions panel under the input and taps the action at the position. */
    static void action(P2PMessageActivity chat, int position) throws Exception {
        // The button opens the panel below the input. The pager's page tagged 0 is the grid of
        // actions, and positions count from its first action: 0 is the picture and 1 is the emoji
        // in these tests.
        click(chat.findViewById(R.id.btnMoreFuntionInText));
        ViewPager pager = chat.findViewById(R.id.viewPager);
        tap((RecyclerView) pager.findViewWithTag(0), position);
    }

    /** The row of the message at the adapter position: its bubble, the part the user taps. */
    static View bubble(P2PMessageActivity chat, int position) {
        RecyclerView list = chat.findViewById(R.id.msgList);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.msg_container_with_reply_tip);
    }

    /**
     * Writes size zero bytes into the app's cache dir, replacing any earlier file of that name,
     * for code that needs a real path. For example, file("voice.aac", 2048) gives a 2048-byte
     * file.
     */
    static File file(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /**
     * Builds a touch 5 pixels right of and below the view's top-left corner on screen, so it falls
     * inside any view larger than 5 by 5. Down time is 0 and no meta keys are set.
     */
    static MotionEvent touch(View view, int action) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at[0] + 5, at[1] + 5, 0);
    }

    @Test
    public void anEmojiPickedFromThePanelIsSent() throws Exception {
        seed();
        P2PMessageActivity chat = openChat();
        // The second action (after the picture) opens the emoji panel.
        action(chat, 1);
        assertTrue(chat.findViewById(R.id.emoticon_picker_view).isShown());
        ViewPager2 pages = chat.findViewById(R.id.scrPlugin);
        // Child 0 of a ViewPager2 is its internal RecyclerView. Its holder at position 0 is the
        // first page, and that page's own recyclerView is the emoji grid.
        RecyclerView firstPage = ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        tap(firstPage, 0);
        // The code point is above 0xFFFF, so Character.toChars gives a surrogate pair: the
        // expected text is two chars long.
        String smile = new String(Character.toChars(0x1f601));
        EditText field = chat.findViewById(R.id.editTextMsg);
        assertEquals(smile, field.getText().toString());
        click(chat.findViewById(R.id.buttonSendMessage));
        pass(1);
        assertTrue(shown(chat).contains(smile));
        // The peer's copy holds the seeded text first and the emoji second, so the emoji went out
        // as the content of one message.
        assertEquals(List.of("Hi there", smile), held(ananya, me));
    }

    @Test
    public void anEmojiReplacesATextSelectedBackwards() throws Exception {
        seed();
        P2PMessageActivity chat = openChat();
        action(chat, 1);
        EditText field = chat.findViewById(R.id.editTextMsg);
        field.setText("Hello");
        // Anchor 4 and cursor 1 make a selection dragged right to left over "ell". The emoji must
        // replace those three chars even though the start comes after the end, giving "H" + emoji
        // + "o".
        Selection.setSelection(field.getText(), 4, 1);
        ViewPager2 pages = chat.findViewById(R.id.scrPlugin);
        RecyclerView firstPage = ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        tap(firstPage, 0);
        assertEquals("H" + new String(Character.toChars(0x1f601)) + "o", field.getText().toString());
    }

    @Test
    public void aVoiceMessageIsRecordedSentAndPlayedBack() throws Exception {
        seed();
        // The user let the app use the microphone and the storage before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        P2PMessageActivity chat = openChat();
        click(chat.findViewById(R.id.btnAudioMsg));
        View hold = chat.findViewById(R.id.audioRecord);
        assertTrue(hold.isShown());
        // Recording follows the press rather than a click, so the down and up events go straight
        // to dispatchTouchEvent. A pass between them lets recording start and its layout show.
        hold.dispatchTouchEvent(touch(hold, MotionEvent.ACTION_DOWN));
        pass(1);
        assertTrue(chat.fragment.binding.recordingLayout.isShown());
        assertEquals(chat.getString(R.string.record_audio_end), ((TextView) hold).getText().toString());
        hold.dispatchTouchEvent(touch(hold, MotionEvent.ACTION_UP));
        pass(1);
        assertFalse(chat.fragment.binding.recordingLayout.isShown());
        // Robolectric's recorder writes no sound: the recording the recorder hands over is a real file.
        File voice = file("voice.aac", 2048);
        // The recorder's success callback is called directly with the file and 3000 ms. The sent
        // message's duration is the value passed here, not anything read from the file.
        chat.fragment.msgSendLayout.onRecordSuccess(voice, 3000, RecordType.AAC);
        pass(1);
        List<IMMessage> sent = StubServer.messages(ananya.user.imId, me.user.imId);
        // Index 0 is the seeded text, so the voice message is at index 1.
        assertEquals(MsgTypeEnum.audio, sent.get(1).getMsgType());
        assertEquals(3000, ((AudioAttachment) sent.get(1).getAttachment()).getDuration());
        // The row shows the duration in whole seconds: 3000 ms appears as 3 through
        // R.string.audio_duration.
        assertTrue(shown(chat).contains(chat.getString(R.string.audio_duration, 3L)));

        // A tap on the bubble plays it through the player; a second tap stops it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        click(bubble(chat, 1));
        // AudioMessagePlayer is one shared instance, so the same object reports the start now and
        // the stop after the second tap.
        AudioMessagePlayer player = AudioMessagePlayer.getInstance();
        assertTrue(player.isActive());
        assertTrue(player.player.isPlaying());
        // The playing animation view is marked selected while the audio plays.
        assertTrue(bubble(chat, 1).findViewById(R.id.message_item_audio_playing_animation).isSelected());
        click(bubble(chat, 1));
        assertFalse(player.isActive());
    }

    @Test
    public void aPicturePickedFromTheGalleryIsSentAndOpens() throws Exception {
        seed();
        P2PMessageActivity chat = openChat();
        action(chat, 0);
        // The picker screen itself never runs; only its intent is checked, and its result is
        // delivered below.
        Intent gallery = LoggedIn.started(chat);
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        File picture = file("beach.jpg", 4096);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setRealPath(picture.getAbsolutePath());
        media.setMimeType("image/jpeg");
        // The chat registered its listener in PictureSelectionConfig when it opened the picker.
        // Calling onResult with one jpeg LocalMedia acts as the user's pick.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        pass(1);
        List<IMMessage> sent = StubServer.messages(ananya.user.imId, me.user.imId);
        // Two messages in all: the seeded text and the picture.
        assertEquals(2, sent.size());
        assertEquals(MsgTypeEnum.image, sent.get(1).getMsgType());
        assertTrue(bubble(chat, 1).findViewById(R.id.msg_item_thumb).isShown());
        // A tap on the picture's bubble starts ScanImageActivity to view it.
        click(bubble(chat, 1));
        Intent viewer = LoggedIn.started(chat);
        assertEquals(ScanImageActivity.class.getName(), viewer.getComponent().getClassName());
    }

    /** Ananya sends a private photo (id 7) after her text. */
    static void privatePhoto() {
        // Maps photo id 7 to its full-size URL. The viewer later gets this URL, while the message
        // itself carries only the blur image.
        ApiServer.privatePhotos.put(7L, ApiServer.baseUrl + "/files/private7.jpg");
        // The JSON goes through the app's own parser, so the attachment is built as a received one
        // would be. The id is the string "7" here and the long 7L in the server map.
        CustomMsgStrategyPictureAttachment photo = (CustomMsgStrategyPictureAttachment) new CustomAttachParser().parse(
                "{\"type\":104,\"data\":{\"image\":\"" + ApiServer.baseUrl + "/files/blur7.jpg\",\"photoId\":\"7\",\"isPrivate\":true}}");
        // The message is addressed to the signed-in user and delivered from the peer. It follows
        // the seeded text, at adapter position 1.
        StubServer.receive(ananya.user.imId, MessageBuilder.createCustomMessage(me.user.imId, SessionTypeEnum.P2P, photo));
    }

    @Test
    public void aPrivatePhotoIsUnlockedForDiamondsOnce() throws Exception {
        // seed returns the signed-in account, so the balance is set before the app starts and
        // loads it.
        seed().diamonds = 100;
        privatePhoto();
        P2PMessageActivity chat = openChat();
        // A locked photo shows private_mask over its blur image.
        assertTrue(bubble(chat, 1).findViewById(R.id.private_mask).isShown());
        click(bubble(chat, 1));
        // prompt reads these views from the dialog's own window.
        assertEquals("Unlock this private photo for " + ApiServer.privatePhotoPrice + " diamonds?",
                ((TextView) prompt(chat, R.id.tv_des)).getText().toString());
        click(prompt(chat, R.id.tv_confirm));
        // The price is taken off once; for example, a price of 30 would leave 70 of the 100.
        assertEquals(100 - ApiServer.privatePhotoPrice, me.diamonds);
        assertTrue(me.unlockedPhotos.contains(7L));
        assertEquals(chat.getString(R.string.consumePriPhotoSuccess), ShadowToast.getTextOfLatestToast());
        Intent viewer = LoggedIn.started(chat);
        assertEquals(ScanImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the full-size URL from ApiServer.privatePhotos, not the blur URL the
        // message carries.
        assertEquals(List.of(ApiServer.privatePhotos.get(7L)), viewer.getStringArrayListExtra(ScanImageActivity.EXTRA_IMAGES));
        assertFalse(bubble(chat, 1).findViewById(R.id.private_mask).isShown());
        // Ananya's side is told the photo was bought; the unlocked photo opens again without a charge.
        assertTrue(StubServer.messages(ananya.user.imId, me.user.imId).get(2).getAttachment() instanceof CustomConsumePriPhotoAttachment);
        // Index 2 in the held list above is the purchase notice, after the text and the photo.
        // With id 7 unlocked, the second tap opens the viewer without the prompt, and the
        // unchanged balance shows there was no second charge.
        click(bubble(chat, 1));
        assertEquals(ScanImageActivity.class.getName(), LoggedIn.started(chat).getComponent().getClassName());
        assertEquals(100 - ApiServer.privatePhotoPrice, me.diamonds);
    }

    @Test
    public void leavingTheChatBeforeAPrivatePhotoUnlockAnswersShowsNoFailure() throws Exception {
        seed().diamonds = 100;
        privatePhoto();
        P2PMessageActivity chat = openChat();
        click(bubble(chat, 1));
        // performClick is used rather than click. click would pass a second and let the unlock
        // reply arrive while the chat is still alive; here the chat is destroyed first.
        prompt(chat, R.id.tv_confirm).performClick();
        // ChatTest.chat is the controller openChat built. Taking the activity down through pause,
        // stop and destroy happens before pass lets the reply in.
        ChatTest.chat.pause().stop().destroy();
        pass(1);
        // A destroyed chat must show neither a failure toast nor a viewer.
        assertNotEquals(chat.getString(R.string.consumePriPhotoFailed), ShadowToast.getTextOfLatestToast());
        assertNull(LoggedIn.started(chat));
    }

    @Test
    public void tooFewDiamondsForAPrivatePhotoOpenTheDiamondStore() throws Exception {
        // One diamond short of the price, so confirming must not charge.
        seed().diamonds = ApiServer.privatePhotoPrice - 1;
        privatePhoto();
        P2PMessageActivity chat = openChat();
        click(bubble(chat, 1));
        click(prompt(chat, R.id.tv_confirm));
        // The diamond store opens instead of the viewer. The balance, the unlocked set and the
        // mask stay as they were.
        assertEquals(DiamondActivity.class.getName(), LoggedIn.startedScreen(chat));
        assertFalse(me.unlockedPhotos.contains(7L));
        assertEquals(ApiServer.privatePhotoPrice - 1, me.diamonds);
        assertTrue(bubble(chat, 1).findViewById(R.id.private_mask).isShown());
    }

    /** A view of the private photo dialog shown over the chat. */
    static View prompt(P2PMessageActivity chat, int id) {
        // The dialog has its own window and its views are not in the activity's hierarchy, so they
        // are looked up from the dialog's decor view.
        return chat.fragment.priPhotoDialog.getDialog().getWindow().getDecorView().findViewById(id);
    }
}
