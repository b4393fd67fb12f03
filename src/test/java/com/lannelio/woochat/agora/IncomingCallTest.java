/*
 * Tests incoming video calls against the stub IM server. loggedIn seeds a user with 500 diamonds
 * and, optionally, a day of VIP, and takes the first server account as the caller. callerInvites
 * sends a VIDEO invite on channel chan42. ringing runs both and builds the call screen from the
 * intent the main screen started. The static fields carry this state between the helpers and the
 * tests, and pass(n) advances time so queued callbacks run. When cancelInvite returns null, the
 * tests take it that the invite was already answered or refused.
 */
package com.lannelio.woochat.agora;

import static com.lannelio.blisslive.LoggedIn.pass;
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

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.blisslive.ui.welcome.WelcomeActivity;
import com.lannelio.blisslive.R;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;
import com.netease.nimlib.sdk.StubServer;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import apiserver.ApiServer;
import app.push.SignalingPushKeys;
import call.signalling.SwCallHelper;

/**
 * An incoming video call opens the call screen (or, in the background, a notification);
 * it is answered, refused, withdrawn or not picked up; a call push opens the app.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    /**
     * Shared by the static helpers and the tests; loggedIn sets them afresh for each test.
     */
    static ApiServer.Account me;
    static ApiServer.Account caller;
    static MainActivity main;
    /**
     * The latest invite; each callerInvites call overwrites it, so a second call replaces the
     * first.
     */
    static InvitedEvent invite;

    /** I am logged in on the main screen, with diamonds (and VIP for a day when vip); Ananya will call. */
    static void loggedIn(boolean vip) throws Exception {
        me = LoggedIn.seed();
        if (vip) {
            // A day ahead of now, so the user stays VIP through the test.
            me.vipUntil = System.currentTimeMillis() + 24L * 3600 * 1000;
        }
        me.diamonds = 500;
        caller = ApiServer.accounts.values().iterator().next();
        // No call of an earlier test is left over in the shared call helper.
        SwCallHelper.InstanceHolder.INSTANCE.leaveAll();
        main = LoggedIn.start();
    }

    /** Ananya invites me to a video call on channel chan42. */
    static void callerInvites() {
        // The invite's custom info carries the channel name and the caller's user id, which the
        // call screen and the push later use.
        invite = StubServer.invite(caller.user.imId, me.user.imId, ChannelType.VIDEO,
                "{\"callRtcType\":1,\"callType\":0,\"channelName\":\"chan42\",\"callerUserId\":\"" + caller.user.userId + "\"}");
    }

    /** Ananya calls me and the call screen opens. */
    static RtcVideoCallActivity ringing(boolean vip) throws Exception {
        loggedIn(vip);
        callerInvites();
        // One pass lets the main screen react to the invite and start the call screen.
        pass(1);
        Intent intent = LoggedIn.started(main);
        assertEquals(RtcVideoCallActivity.class.getName(), intent.getComponent().getClassName());
        RtcVideoCallActivity call = Robolectric.buildActivity(RtcVideoCallActivity.class, intent).setup().get();
        // Another pass lets the new screen handle its pending work before its state is checked.
        pass(1);
        return call;
    }

    @Test
    public void incomingCallRingsAndIsAnswered() throws Exception {
        RtcVideoCallActivity call = ringing(true);
        assertEquals(View.VISIBLE, call.binding.invitedLayout.getVisibility());
        assertEquals(caller.user.nickname, call.binding.nicknameText.getText().toString());
        // The ringer plays while the call waits to be answered.
        assertEquals(AVChatSoundPlayer.RingerTypeEnum.RING, AVChatSoundPlayer.getInstance().playing);

        call.binding.answerButton.performClick();
        pass(1);
        SwCallHelper helper = SwCallHelper.InstanceHolder.INSTANCE;
        // Answering joins the RTC channel named in the invite.
        assertEquals("chan42", helper.rtcEngine.getChannel());
        // The caller's invite is answered: it cannot be withdrawn any more.
        assertNull(StubServer.cancelInvite(caller.user.imId, "{\"callRtcType\":1}"));
        // The caller joining the channel is what must switch to the in-call layout, stop the
        // ringer and take the first charge.
        helper.rtcEngine.remoteUserJoined((int) caller.user.userId);
        pass(1);
        assertEquals(View.VISIBLE, call.binding.inCallLayout.getVisibility());
        assertEquals(View.GONE, call.binding.invitedLayout.getVisibility());
        assertNull(AVChatSoundPlayer.getInstance().playing);
        // 500 minus one videoChat price: exactly one charge by this point.
        assertEquals(500 - caller.price("videoChat"), me.diamonds);

        // The caller hangs up.
        helper.rtcEngine.remoteUserOffline((int) caller.user.userId);
        pass(1);
        assertTrue(call.isFinishing());
        assertEquals(call.getString(R.string.other_hung_up), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callerWithdrawsTheCall() throws Exception {
        RtcVideoCallActivity call = ringing(true);
        // Withdrawing before any answer must finish the screen and stop the ringer.
        StubServer.cancelInvite(caller.user.imId, "{\"callRtcType\":1}");
        pass(1);
        assertTrue(call.isFinishing());
        assertEquals(call.getString(R.string.avchat_call_finish), ShadowToast.getTextOfLatestToast());
        assertNull(AVChatSoundPlayer.getInstance().playing);
    }

    @Test
    public void refusingTheCallEndsIt() throws Exception {
        RtcVideoCallActivity call = ringing(true);
        call.binding.rejectButton.performClick();
        pass(1);
        assertTrue(call.isFinishing());
        // callState must be back at 0 after refusing.
        assertEquals(0, SwCallHelper.InstanceHolder.INSTANCE.callState);
        assertNull(StubServer.cancelInvite(caller.user.imId, "{\"callRtcType\":1}"));
    }

    @Test
    public void unansweredCallStopsRingingAfterThirtySeconds() throws Exception {
        RtcVideoCallActivity call = ringing(true);
        // Thirty passes with no answer; the screen must close with the timeout toast and silence
        // the ringer.
        pass(30);
        assertTrue(call.isFinishing());
        assertEquals(call.getString(R.string.call_timeout), ShadowToast.getTextOfLatestToast());
        assertNull(AVChatSoundPlayer.getInstance().playing);
    }

    @Test
    public void inTheBackgroundACallNotifiesAndSwipingItAwayRefusesIt() throws Exception {
        loggedIn(false);
        // Goes to the background before the invite, so the call must arrive as notification 1025
        // instead of a started screen.
        LoggedIn.toBackground();
        callerInvites();
        pass(1);
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1025);
        assertEquals(main.getString(R.string.you_has_call), shadowOf(notification).getContentTitle().toString());
        // The content text starts with the invite's request id, followed by the net_call string.
        assertEquals(invite.getRequestId() + ":" + main.getString(R.string.net_call), shadowOf(notification).getContentText().toString());
        // The full-screen intent carries the call screen and its channel name.
        Intent screen = shadowOf(notification.fullScreenIntent).getSavedIntent();
        assertEquals(RtcVideoCallActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("chan42", screen.getStringExtra("rtc_channel_name"));

        // Swiping the notification away fires its delete intent, which must refuse the call:
        // callState goes to 0 and the invite can no longer be withdrawn.
        notification.deleteIntent.send();
        pass(1);
        assertEquals(0, SwCallHelper.InstanceHolder.INSTANCE.callState);
        assertNull(StubServer.cancelInvite(caller.user.imId, "{\"callRtcType\":1}"));
    }

    @Test
    public void swipingAwayTheNotificationOfALaterCallRefusesThatCall() throws Exception {
        loggedIn(false);
        LoggedIn.toBackground();
        callerInvites();
        pass(1);
        // The first invite is withdrawn before a second arrives, so the notification must now name
        // the second request id.
        StubServer.cancelInvite(caller.user.imId, "{\"callRtcType\":1}");
        pass(1);
        callerInvites();
        pass(1);
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1025);
        assertEquals(invite.getRequestId() + ":" + main.getString(R.string.net_call), shadowOf(notification).getContentText().toString());

        notification.deleteIntent.send();
        pass(1);
        // A null here shows that the swipe refused the latest invite and not only the withdrawn
        // one.
        assertNull(StubServer.cancelInvite(caller.user.imId, "{\"callRtcType\":1}"));
    }

    @Test
    public void tappingACallPushOpensTheCallThroughTheWelcomeScreen() throws Exception {
        loggedIn(true);
        LoggedIn.toBackground();
        callerInvites();
        pass(1);
        // The push's payload, as the caller's invite sets it.
        Map<String, String> payload = new HashMap<>();
        // Every key of SignalingPushKeys is present and empty by default; the call fields are
        // filled in below.
        for (String key : SignalingPushKeys.KEYS) {
            payload.put(key, "");
        }
        payload.put("rtc_channel_name", "chan42");
        payload.put("invent_channel_type", String.valueOf(ChannelType.VIDEO.getValue()));
        payload.put("invent_channelId", invite.getChannelBaseInfo().getChannelId());
        payload.put("invent_requestId", invite.getRequestId());
        payload.put("invent_fromAccountId", caller.user.imId);
        // The stub must report true for this payload, and the tap must start WelcomeActivity.
        assertTrue(StubServer.clickPushNotification(payload));
        Intent tap = LoggedIn.started(main);
        assertEquals(WelcomeActivity.class.getName(), tap.getComponent().getClassName());
        // The welcome screen hands the payload on to the main screen, which opens the call.
        RtcVideoCallActivity call = (RtcVideoCallActivity) Start.follow(tap);
        pass(1);
        assertEquals("chan42", call.getIntent().getStringExtra("rtc_channel_name"));
        assertEquals(caller.user.nickname, call.binding.nicknameText.getText().toString());
        call.binding.answerButton.performClick();
        pass(1);
        assertEquals("chan42", SwCallHelper.InstanceHolder.INSTANCE.rtcEngine.getChannel());
        assertNull(StubServer.cancelInvite(caller.user.imId, "{\"callRtcType\":1}"));
    }

    @Test
    public void answeringWithoutVipRefusesTheCallAndOpensTheVipPage() throws Exception {
        RtcVideoCallActivity call = ringing(false);
        // Without VIP, answering must end the call, open the VIP page, join no channel and leave
        // the 500 diamonds untouched.
        call.binding.answerButton.performClick();
        pass(1);
        assertTrue(call.isFinishing());
        assertEquals(VipActivity.class.getName(), LoggedIn.startedScreen(call));
        assertNull(SwCallHelper.InstanceHolder.INSTANCE.rtcEngine.getChannel());
        assertEquals(500, me.diamonds);
    }
}
