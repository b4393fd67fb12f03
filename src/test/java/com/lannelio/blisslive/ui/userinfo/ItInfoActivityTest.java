/*
 * Tests the profile screen of another user, built from an account set up on the server and opened
 * by tapping its card on the popular list or by the itInfo action. openAnanya starts the app
 * signed in with a chosen diamond count and VIP flag. It gives the profile two photos, two videos,
 * three of gift 1 and a rating with two tags from another account, and returns the opened screen.
 * The ananya field keeps that account so tests can read what the server recorded. The tests tap
 * the screen's controls and check toasts, the counts in LoggedIn.me and on the account, labels,
 * and which screen opens next.
 */
package com.lannelio.blisslive.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.video_play.VideoPlayActivity;
import com.lannelio.blisslive.ui.vip.DiamondActivity;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.woodata.entities.response.OtherVideoRe;
import com.lannelio.wooui.ui.ScanImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import apiserver.ApiServer;

/** Another user's profile, opened from the popular list: what it shows and what the user does on it. */
@RunWith(RobolectricTestRunner.class)
public class ItInfoActivityTest {
    /**
     * Set by openAnanya, and read by tests that call it to check the server state of the shown
     * profile.
     */
    ApiServer.Account ananya;

    /** Starts the app signed in, gives Ananya photos, a video, gifts and a rating, and opens her card on the popular list. */
    ItInfoActivity openAnanya(int diamonds, boolean vip) throws Exception {
        // The diamond count and VIP flag decide later whether gifts can be paid for and whether
        // photos and videos open.
        MainActivity main = LoggedIn.start(diamonds, vip);
        ananya = LoggedIn.anchor("Ananya");
        ananya.photos.add(ApiServer.baseUrl + "/files/p1.jpg");
        ananya.photos.add(ApiServer.baseUrl + "/files/p2.jpg");
        for (int i = 1; i <= 2; i++) {
            OtherVideoRe video = new OtherVideoRe();
            video.videoId = i;
            video.videoUrl = ApiServer.baseUrl + "/files/v" + i + ".mp4";
            video.coverUrl = ApiServer.baseUrl + "/files/v" + i + ".jpg";
            ananya.videos.add(video);
        }
        // Gift id 1 is the one the panel names Rose, so the gift wall starts at x3 and a Rose sent
        // later makes it 4.
        ananya.giftsReceived.put(1L, 3);
        ApiServer.Account priya = LoggedIn.anchor("Priya");
        // A single rating of 4 shows as Score 4.0, and each of its two tags is counted once on the
        // score list.
        priya.ratings.put(ananya.user.userStringId, 4);
        priya.ratingTags.put(ananya.user.userStringId, Arrays.asList("1", "2"));
        // Picks the card by the location text it shows on the popular list, then follows the
        // profile screen the tap starts.
        LoggedIn.clickRow(main.getWindow().getDecorView(), "Mumbai");
        return (ItInfoActivity) LoggedIn.next(main);
    }

    static String text(ItInfoActivity it, int id) {
        return ((TextView) it.findViewById(id)).getText().toString();
    }

    /** Opens the gift panel, picks the gift and sends it. */
    static void sendGift(ItInfoActivity it, String gift) throws Exception {
        it.findViewById(R.id.fl_it_gift).performClick();
        Start.settle();
        // The panel is checked visible before a row is picked, and the send button after a gift is
        // picked, so a hidden control fails here rather than later.
        assertTrue(it.findViewById(R.id.fl_it_gift_panel).isShown());
        LoggedIn.clickRow(it.findViewById(R.id.fl_it_gift_panel), gift);
        assertTrue(it.giftPanel.binding.sendButton.isShown());
        it.giftPanel.binding.sendButton.performClick();
        Start.settle();
    }

    /** Taps the row of the list, as the user does, and follows the screen it opens. */
    static Activity tapItem(ItInfoActivity it, int listId, int position) throws Exception {
        ((RecyclerView) it.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        return LoggedIn.next(it);
    }

    @Test
    public void profileShowsWhatTheServerHolds() throws Exception {
        ItInfoActivity it = openAnanya(0, false);
        assertEquals("Ananya", text(it, R.id.tv_it_nickname));
        assertEquals("30", text(it, R.id.tv_it_voice_price));
        assertEquals("60", text(it, R.id.tv_it_video_price));
        assertEquals("Gifts received: 3", text(it, R.id.tv_it_gifts));
        assertEquals("Score 4.0", text(it, R.id.tv_it_score));
        assertNotNull(LoggedIn.find(it.findViewById(R.id.rv_it_score), "Sweet(1)"));
        assertNotNull(LoggedIn.find(it.findViewById(R.id.rv_it_score), "Funny(1)"));
        assertEquals(2, it.imageAdapter.getItemCount());
        assertEquals(2, it.videoAdapter.getItemCount());
        assertTrue(it.findViewById(R.id.rv_it_photos).isShown());
        assertTrue(it.findViewById(R.id.rv_it_videos).isShown());
        // The gift wall opens on a tap of the gift count.
        it.findViewById(R.id.tv_it_gifts).performClick();
        Start.settle();
        assertNotNull(LoggedIn.find(it.findViewById(R.id.ll_it_list), "Rose"));
        assertNotNull(LoggedIn.find(it.findViewById(R.id.ll_it_list), "x3"));
    }

    /** The chat's avatar and other screens open a profile by the action, with the user's id in "idStr". */
    @Test
    public void actionOpensTheProfileOfItsId() throws Exception {
        MainActivity main = LoggedIn.start(0, false);
        ApiServer.Account maria = LoggedIn.anchor("Maria");
        // The action resolves to the profile screen, which reads the user id from the idStr extra.
        main.startActivity(new Intent("com.lannelio.blisslive.itInfo").putExtra("idStr", maria.user.userStringId));
        ItInfoActivity it = (ItInfoActivity) LoggedIn.next(main);
        assertEquals("Maria", text(it, R.id.tv_it_nickname));
        assertEquals("Manila", text(it, R.id.tv_it_location));
        // Opening the profile makes me its latest visitor.
        assertEquals(LoggedIn.me.user.userStringId, maria.visitors.get(0));
    }

    @Test
    public void sayHiFollowGiftAndBlock() throws Exception {
        // 500 diamonds pay for both gifts below: a Heart costs 40 (500 to 460) and a Rose costs 10
        // (460 to 450).
        ItInfoActivity it = openAnanya(500, false);
        String id = ananya.user.userStringId;

        it.findViewById(R.id.tv_it_say_hi).performClick();
        Start.settle();
        assertEquals("Nice to meet you!", ShadowToast.getTextOfLatestToast());
        assertTrue(LoggedIn.me.hellos.contains(id));
        assertTrue(it.findViewById(R.id.tv_it_say_hi_success).isShown());

        it.findViewById(R.id.tv_it_follow).performClick();
        Start.settle();
        assertTrue(LoggedIn.me.follows.contains(id));
        assertEquals("Unfollow", text(it, R.id.tv_it_follow));
        // Follow toggles, so a second tap undoes it and the label goes back.
        it.findViewById(R.id.tv_it_follow).performClick();
        Start.settle();
        assertFalse(LoggedIn.me.follows.contains(id));
        assertEquals("Follow", text(it, R.id.tv_it_follow));

        assertEquals("500", ((TextView) it.giftPanel.binding.diamondText).getText().toString());
        sendGift(it, "Heart");
        assertEquals(460, LoggedIn.me.diamonds);
        assertEquals("460", ((TextView) it.giftPanel.binding.diamondText).getText().toString());
        // Heart is gift id 2, received here for the first time.
        assertEquals(Integer.valueOf(1), ananya.giftsReceived.get(2L));
        // The gift button shows the panel ready for another gift.
        sendGift(it, "Rose");
        assertEquals(450, LoggedIn.me.diamonds);
        assertEquals(Integer.valueOf(4), ananya.giftsReceived.get(1L));

        it.findViewById(R.id.tv_it_block).performClick();
        Start.settle();
        assertTrue(LoggedIn.me.blocks.contains(id));
        assertEquals("Blocked", ShadowToast.getTextOfLatestToast());
        assertTrue(it.isFinishing());
    }

    @Test
    public void giftWithTooFewDiamondsOpensTheDiamondStore() throws Exception {
        // 30 diamonds are fewer than the 40 a Heart costs, so sending opens the diamond store,
        // nothing is deducted and no gift is recorded.
        ItInfoActivity it = openAnanya(30, false);
        sendGift(it, "Heart");
        assertEquals(DiamondActivity.class, LoggedIn.next(it).getClass());
        assertEquals(30, LoggedIn.me.diamonds);
        assertNull(ananya.giftsReceived.get(2L));
    }

    @Test
    public void sayHiOverTheFreeLimitOffersVip() throws Exception {
        ItInfoActivity it = openAnanya(0, false);
        // With no free hellos left, the tap sends nothing and shows a popup whose confirm opens
        // the VIP screen.
        LoggedIn.me.sayHiLeft = 0;
        it.findViewById(R.id.tv_it_say_hi).performClick();
        Start.settle();
        assertFalse(LoggedIn.me.hellos.contains(ananya.user.userStringId));
        PopupWindow prompt = LoggedIn.latestPopup();
        assertTrue(prompt.isShowing());
        prompt.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(VipActivity.class, LoggedIn.next(it).getClass());
    }

    @Test
    public void vipOpensPhotosAndPagesVideos() throws Exception {
        ItInfoActivity it = openAnanya(0, true);
        assertNull(LoggedIn.find(it.findViewById(R.id.rv_it_photos), "VIP only"));
        // The photo at position 1 opens the viewer on its index, shown as position plus one over
        // the count: 2/2.
        ScanImageActivity scan = (ScanImageActivity) tapItem(it, R.id.rv_it_photos, 1);
        assertEquals("2/2", ((TextView) scan.findViewById(R.id.tv_scan_index)).getText().toString());
        assertEquals(2, scan.adapter.getItemCount());

        VideoPlayActivity play = (VideoPlayActivity) tapItem(it, R.id.rv_it_videos, 0);
        TextView index = play.findViewById(R.id.tv_video_index);
        assertEquals("1/2", index.getText().toString());
        // The user drags the next video in, as a swipe does.
        ViewPager2 pager = play.findViewById(R.id.vp_video_play);
        pager.beginFakeDrag();
        // A negative drag of 0.7 times the larger side moves past half a page toward the next
        // video, whichever way the pager is oriented.
        pager.fakeDragBy(-0.7f * Math.max(pager.getWidth(), pager.getHeight()));
        pager.endFakeDrag();
        Start.settle();
        assertEquals("2/2", index.getText().toString());
    }

    @Test
    public void photosAndVideosAskANonVipToBuyVip() throws Exception {
        ItInfoActivity it = openAnanya(0, false);
        // Without VIP the photos are marked VIP only, and a tap on a photo or a video opens the
        // VIP screen instead of the viewer or player.
        assertNotNull(LoggedIn.find(it.findViewById(R.id.rv_it_photos), "VIP only"));
        assertEquals(VipActivity.class, tapItem(it, R.id.rv_it_photos, 0).getClass());
        assertEquals(VipActivity.class, tapItem(it, R.id.rv_it_videos, 1).getClass());
    }
}
