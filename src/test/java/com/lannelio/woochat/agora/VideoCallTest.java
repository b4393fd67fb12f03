package com.lannelio.woochat.agora;

import static com.lannelio.blisslive.LoggedIn.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.main.IndexFragment;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.rate.RateActivity;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.woochat.agora.activities.NERTCEndActivity;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.StubServer;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import app.chat.dialog.CommentDialog;
import call.signalling.SwCallHelper;
import io.agora.rtc.RtcEngine;
import prevalent.PrevalentFragment;

/**
 * A video call out from the popular list, answered, charged, hung up and rated;
 * the VIP and diamond checks before and during a call. Native graphics, so the call's timer ticks
 * on a shown window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoCallTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    static final long DAY = 24L * 3600 * 1000;
    static ApiServer.Account me;
    static MainActivity main;
    static UserBean anchor;
    static ApiServer.Account peer;

    /** I have the diamonds (and VIP for a day when vip) and tap the video call of the first popular anchor. */
    static void tapVideoCall(boolean vip, int diamonds) throws Exception {
        me = LoggedIn.seed();
        if (vip) {
            me.vipUntil = System.currentTimeMillis() + DAY;
        }
        me.diamonds = diamonds;
        // No call of an earlier test is left over in the shared call helper.
        SwCallHelper.InstanceHolder.INSTANCE.leaveAll();
        main = LoggedIn.start();
        PrevalentFragment popular = (PrevalentFragment) ((IndexFragment) main.fragments.get(0)).fragments.get(0);
        anchor = (UserBean) popular.popularAdapter.getData().get(0);
        // This is the anchor's server-side account, read for its price and its earned integral.
        peer = ApiServer.account(anchor.userStringId);
        LoggedIn.clickInRow(popular.binding.listView, popular.popularAdapter.getHeaderLayoutCount(), R.id.iv_video_call);
    }

    /** The anchor accepts the call the screen rings and joins its RTC channel. */
    static void answered() throws Exception {
        StubServer.accept(anchor.imId, "{\"callRtcType\":1}");
        pass(1);
        // The anchor joins the channel as uid 77, which the screen takes as answered.
        SwCallHelper.InstanceHolder.INSTANCE.rtcEngine.remoteUserJoined(77);
        pass(1);
    }

    @Test
    public void videoCallFromThePopularListIsAnsweredChargedHungUpAndRated() throws Exception {
        tapVideoCall(true, 500);
        // This is the anchor's per-minute video price.
        int price = peer.price("videoChat");

        // The diamond check passed; the call screen opens and rings the anchor.
        Intent intent = LoggedIn.started(main);
        assertEquals(RtcVideoCallActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<RtcVideoCallActivity> controller = Robolectric.buildActivity(RtcVideoCallActivity.class, intent).setup();
        RtcVideoCallActivity call = controller.get();
        pass(1);
        InvitedEvent invite = StubServer.invitationTo(anchor.imId);
        assertNotNull(invite);
        // The invite's custom info names the call's channel.
        assertTrue(invite.getCustomInfo().contains(call.swChannelId));
        assertEquals(View.VISIBLE, call.binding.cancelLayout.getVisibility());
        assertEquals(call.getString(R.string.x_diamonds_min, String.valueOf(price)), call.binding.priceText.getText().toString());
        assertEquals(anchor.nickname, call.binding.nicknameText.getText().toString());

        // The anchor accepts: this side joins the RTC channel; then the anchor joins it too.
        StubServer.accept(anchor.imId, "{\"callRtcType\":1}");
        pass(1);
        RtcEngine engine = SwCallHelper.InstanceHolder.INSTANCE.rtcEngine;
        assertEquals(call.swChannelId, engine.getChannel());
        // A token was fetched for this channel and my user id, keyed "channel/user".
        assertTrue(ApiServer.swTokens.containsKey(call.swChannelId + "/" + me.user.userStringId));
        engine.remoteUserJoined(77);
        pass(1);
        assertEquals(View.VISIBLE, call.binding.inCallLayout.getVisibility());
        assertEquals(View.GONE, call.binding.cancelLayout.getVisibility());
        assertEquals(View.VISIBLE, call.binding.callTimer.getVisibility());
        // The first minute is charged at once, the next when it starts.
        assertEquals(500 - price, me.diamonds);
        // Sixty-one seconds pass the start of the second minute.
        pass(61);
        assertEquals(500 - 2 * price, me.diamonds);
        // The anchor earns integral for both minutes: 2 × price.
        assertEquals(2 * price, peer.integral);
        // The timer shows more than one minute, "01:0x".
        assertTrue(call.binding.callTimer.getText().toString().startsWith("01:0"));

        // Hang up: the server hears of it, both channels are left, the end and rating screens open.
        call.binding.hangupButton.performClick();
        pass(1);
        assertTrue(call.isFinishing());
        assertTrue(ApiServer.endedChannels.contains(call.swChannelId));
        assertNull(engine.getChannel());
        controller.pause().stop().destroy();
        // The latest started screen comes first.
        Intent rate = shadowOf(call).getNextStartedActivity();
        assertEquals(NERTCEndActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
        assertEquals(anchor.imId, rate.getStringExtra("intent_key_user_im_id"));
        // The intent is checked by what it resolves to, not by its component name.
        assertEquals(RateActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(rate, 0).activityInfo.name);

        // The end screen asks for an app rating; closing it closes the screen.
        NERTCEndActivity end = Robolectric.buildActivity(NERTCEndActivity.class).setup().get();
        pass(1);
        CommentDialog comment = (CommentDialog) end.getSupportFragmentManager().findFragmentByTag(NERTCEndActivity.class.getName());
        assertTrue(comment.getDialog().isShowing());
        comment.binding.ivCancel.performClick();
        assertTrue(end.isFinishing());

        // The peer's rating: five stars and a tag.
        RateActivity rating = Robolectric.buildActivity(RateActivity.class, rate.setClass(RuntimeEnvironment.getApplication(), RateActivity.class)).setup().get();
        pass(1);
        assertEquals(anchor.nickname, rating.viewBinding.nameText.getText().toString());
        // Index 4 is the fifth star, hence the rating of 5.
        rating.viewBinding.stars[4].performClick();
        pass(1);
        rating.viewBinding.tagList.findViewHolderForAdapterPosition(0).itemView.performClick();
        rating.viewBinding.submitButton.performClick();
        pass(1);
        // The rating is stored under the anchor's string id.
        assertEquals(Integer.valueOf(5), me.ratings.get(anchor.userStringId));
    }

    @Test
    public void nonVipIsSentToTheVipPage() throws Exception {
        tapVideoCall(false, 500);
        assertEquals(VipActivity.class.getName(), LoggedIn.startedScreen(main));
        assertNull(StubServer.invitationTo(anchor.imId));
    }

    @Test
    public void tooFewDiamondsOfferARecharge() throws Exception {
        // With one diamond, no call screen opens and the recharge popup shows instead.
        tapVideoCall(true, 1);
        assertNull(LoggedIn.started(main));
        TextView hint = (TextView) LoggedIn.popupView(main, R.id.tv_recharge_content);
        assertEquals(main.getString(R.string.diamond_not_enough_to_recharge), hint.getText().toString());
        assertNull(StubServer.invitationTo(anchor.imId));
    }

    @Test
    public void callEndsWhenTheDiamondsRunOut() throws Exception {
        // This is one diamond more than a minute costs. After the first minute is charged, 1 is
        // left, too few for the second.
        tapVideoCall(true, ApiServer.videoPrice + 1);
        RtcVideoCallActivity call = Robolectric.buildActivity(RtcVideoCallActivity.class, LoggedIn.started(main)).setup().get();
        pass(1);
        answered();
        assertEquals(1, me.diamonds);
        // At the next minute the charge fails and the call ends.
        pass(60);
        assertTrue(call.isFinishing());
        assertEquals(call.getString(R.string.diamond_is_not_enough), ShadowToast.getTextOfLatestToast());
        assertNull(SwCallHelper.InstanceHolder.INSTANCE.rtcEngine.getChannel());
    }

    @Test
    public void callEndsWhenVipExpires() throws Exception {
        tapVideoCall(true, 500);
        RtcVideoCallActivity call = Robolectric.buildActivity(RtcVideoCallActivity.class, LoggedIn.started(main)).setup().get();
        pass(1);
        answered();
        // Setting 0 puts the VIP end in the past at once, and it is noticed at the next minute.
        me.vipUntil = 0;
        pass(60);
        assertTrue(call.isFinishing());
        assertEquals(call.getString(R.string.vip_expired), ShadowToast.getTextOfLatestToast());
        // Only the first minute was charged.
        assertEquals(500 - peer.price("videoChat"), me.diamonds);
    }
}
