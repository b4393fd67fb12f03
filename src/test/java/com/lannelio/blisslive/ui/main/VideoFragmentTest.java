/*
 * Robolectric tests of the video feed. videoTab gives each non-me account one video on ApiServer
 * and then starts the app on the video tab, so the feed loads those videos. owners lists the
 * nickname of each loaded video in order, and pages returns the feed's RecyclerView. Tests tap
 * buttons on the first page and check feed contents, my dislikes and blocks on the server, the
 * index tab's popular list, and which call or VIP screen starts.
 */
package com.lannelio.blisslive.ui.main;

import static com.lannelio.blisslive.LoggedIn.click;
import static com.lannelio.blisslive.LoggedIn.clickInRow;
import static com.lannelio.blisslive.LoggedIn.me;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.woochat.agora.activities.RtcAudioCallActivity;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.response.OtherVideoRe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/** The video feed. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    /** Each sample user has one video; then the app starts on the video tab. */
    static VideoFragment videoTab() throws Exception {
        // Ids start at 1 and rise in account iteration order. Each video's URL ends in "video"
        // plus its id, for example video1 for the first one.
        long id = 1;
        for (ApiServer.Account a : ApiServer.accounts.values()) {
            // My own account gets no video, so only the other users appear in the feed.
            if (a != me) {
                OtherVideoRe v = new OtherVideoRe();
                v.videoId = id++;
                v.videoUrl = ApiServer.baseUrl + "/files/video" + v.videoId;
                a.videos.add(v);
            }
        }
        MainActivity main = LoggedIn.start();
        click(main.findViewById(R.id.menu_video));
        // Index 1 of main.fragments is the video fragment.
        return (VideoFragment) main.fragments.get(1);
    }

    static List<String> owners(VideoFragment video) {
        List<String> out = new ArrayList<>();
        for (VideoBean bean : video.adapter.getData()) {
            out.add(bean.user.nickname);
        }
        return out;
    }

    static RecyclerView pages(VideoFragment video) {
        // Returns null if the adapter is not attached to a RecyclerView.
        return video.adapter.getRecyclerViewOrNull();
    }

    @Test
    public void theFeedLoadsTheUsersVideos() throws Exception {
        LoggedIn.seed();
        VideoFragment video = videoTab();
        // The feed order follows the account order used in videoTab.
        assertEquals(List.of("Ananya", "Priya", "Maria"), owners(video));
        View page = pages(video).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(page.isShown());
        assertEquals("Ananya", ((TextView) page.findViewById(R.id.tv_nickname)).getText().toString());
        // Checks that the first page's labels show the first video's owner, Ananya, and the
        // country text Mumbai.
        assertEquals("Mumbai", ((TextView) page.findViewById(R.id.tv_country)).getText().toString());
    }

    @Test
    public void dislikeRemovesTheVideo() throws Exception {
        LoggedIn.seed();
        VideoFragment video = videoTab();
        // The id is read before the dislike, because the dislike removes that entry from the
        // adapter.
        long first = video.adapter.getData().get(0).videoId;
        // iv_more opens the rl_report panel on that page. iv_no_interested then records the video
        // id in me.dislikedVideos and removes the video from the feed.
        clickInRow(pages(video), 0, R.id.iv_more);
        View panel = pages(video).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_report);
        assertTrue(panel.isShown());
        clickInRow(pages(video), 0, R.id.iv_no_interested);
        assertTrue(me.dislikedVideos.contains(first));
        assertEquals(List.of("Priya", "Maria"), owners(video));
    }

    @Test
    public void blockRemovesTheUsersVideoAndCards() throws Exception {
        LoggedIn.seed();
        VideoFragment video = videoTab();
        String ananya = video.adapter.getData().get(0).user.userStringId;
        clickInRow(pages(video), 0, R.id.iv_more);
        // A block adds the user to me.blocks and files one report on ApiServer. It drops the
        // user's videos from the feed and also removes the user from the index tab's popular list,
        // leaving only Priya there.
        clickInRow(pages(video), 0, R.id.iv_block);
        assertTrue(me.blocks.contains(ananya));
        assertEquals(1, ApiServer.reports.size());
        assertEquals(List.of("Priya", "Maria"), owners(video));
        assertEquals(List.of("Priya"), IndexFragmentTest.names(IndexFragmentTest.popular((MainActivity) video.getActivity()).popularAdapter.getData()));
    }

    @Test
    public void theCallButtonsStartACall() throws Exception {
        // VIP status and 1000 diamonds are set, and both call buttons start a call. Without VIP
        // the next test gets VipActivity instead.
        LoggedIn.seed().vipUntil = System.currentTimeMillis() + IndexFragmentTest.DAY;
        me.diamonds = 1000;
        VideoFragment video = videoTab();
        String ananya = video.adapter.getData().get(0).user.imId;
        clickInRow(pages(video), 0, R.id.iv_video_call);
        Intent call = LoggedIn.started(video.getActivity());
        assertEquals(RtcVideoCallActivity.class.getName(), call.getComponent().getClassName());
        // The intent_key invent_fromAccountId extra carries the IM id of the page's owner.
        assertEquals(ananya, call.getStringExtra("invent_fromAccountId"));
        clickInRow(pages(video), 0, R.id.iv_phone);
        // started is read again, so it must return the activity started by the phone tap.
        call = LoggedIn.started(video.getActivity());
        assertEquals(RtcAudioCallActivity.class.getName(), call.getComponent().getClassName());
    }

    @Test
    public void aCallOffersVipToAUserWhoIsNotVip() throws Exception {
        // Diamonds alone do not allow the call: without VIP the phone button opens VipActivity.
        LoggedIn.seed().diamonds = 1000;
        VideoFragment video = videoTab();
        clickInRow(pages(video), 0, R.id.iv_phone);
        assertEquals(VipActivity.class.getName(), LoggedIn.startedScreen(video.getActivity()));
    }

    @Test
    public void blockRemovesEveryVideoOfTheUser() throws Exception {
        LoggedIn.seed();
        // Ananya gets a second video with id 99 before videoTab adds her first one, so the feed
        // lists two Ananya videos before the others.
        OtherVideoRe second = new OtherVideoRe();
        second.videoId = 99;
        second.videoUrl = ApiServer.baseUrl + "/files/video99";
        LoggedIn.anchor("Ananya").videos.add(second);
        VideoFragment video = videoTab();
        assertEquals(List.of("Ananya", "Ananya", "Priya", "Maria"), owners(video));
        clickInRow(pages(video), 0, R.id.iv_more);
        clickInRow(pages(video), 0, R.id.iv_block);
        // A single block removes both of Ananya's videos.
        assertEquals(List.of("Priya", "Maria"), owners(video));
    }
}
