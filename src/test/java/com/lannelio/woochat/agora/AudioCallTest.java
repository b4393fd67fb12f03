package com.lannelio.woochat.agora;

import static com.lannelio.blisslive.LoggedIn.click;
import static com.lannelio.blisslive.LoggedIn.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.main.MsgBoxFragment;
import com.lannelio.blisslive.ui.rate.RateActivity;
import com.lannelio.woochat.agora.activities.NERTCSmallRequestActivity;
import com.lannelio.woochat.agora.activities.RtcAudioCallActivity;
import com.lannelio.woochat.chat.activitys.P2PMessageActivity;
import com.lzf.easyfloat.EasyFloat;
import com.netease.nimlib.sdk.StubServer;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import apiserver.ApiServer;
import call.signalling.CallNotificationManager;
import call.signalling.SwCallHelper;
import io.agora.rtc.RtcEngine;

/** An audio call out from a chat, answered, charged, shrunk to a floating window and hung up. */
@RunWith(RobolectricTestRunner.class)
public class AudioCallTest {
    /**
     * Set by callAnanya and read by the tests.
     */
    static ApiServer.Account me;
    static ApiServer.Account ananya;
    static ActivityController<RtcAudioCallActivity> controller;

    /** I (VIP, with diamonds) tap the audio button of Ananya's chat; the call screen opens and invites her. */
    static RtcAudioCallActivity callAnanya() throws Exception {
        me = LoggedIn.seed();
        // VIP until a day from now: 24 × 3600 × 1000 = 86,400,000 ms.
        me.vipUntil = System.currentTimeMillis() + 24L * 3600 * 1000;
        me.diamonds = 500;
        ananya = ApiServer.accounts.values().iterator().next();
        // A message from Ananya, so her chat is in the message list.
        StubServer.receiveText(ananya.user.imId, me.user.imId, "Call me");
        // No call of an earlier test is left over in the shared call helper.
        SwCallHelper.InstanceHolder.INSTANCE.leaveAll();
        MainActivity main = LoggedIn.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The chat's call icon rings for ever: frames wait for the clock, or idling would never end.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        click(main.findViewById(R.id.menu_msg));
        // Index 2 of the main screen's fragments is the message box.
        MsgBoxFragment box = (MsgBoxFragment) main.fragments.get(2);
        // Row just past the list's headers, the first conversation.
        LoggedIn.clickInRow(box.listFragment.binding.recyclerView, box.listFragment.adapter.getHeaderLayoutCount(), 0);
        P2PMessageActivity chat = (P2PMessageActivity) Start.follow(LoggedIn.started(main));

        // The audio button checks VIP and diamonds, then the call screen invites Ananya.
        click(chat.fragment.binding.audioCallButton);
        Intent intent = LoggedIn.started(chat);
        assertEquals(RtcAudioCallActivity.class.getName(), intent.getComponent().getClassName());
        // Started by hand from the recorded intent; Robolectric records started activities without
        // launching them.
        controller = Robolectric.buildActivity(RtcAudioCallActivity.class, intent).setup();
        // Lets the invite go out.
        pass(1);
        return controller.get();
    }

    @Test
    public void audioCallFromTheChatIsAnsweredChargedFloatedAndHungUp() throws Exception {
        RtcAudioCallActivity call = callAnanya();
        InvitedEvent invite = StubServer.invitationTo(ananya.user.imId);
        assertEquals(ChannelType.AUDIO, invite.getChannelBaseInfo().getType());
        assertEquals(View.VISIBLE, call.views.llyCancel.getVisibility());
        RtcEngine engine = SwCallHelper.InstanceHolder.INSTANCE.rtcEngine;
        assertEquals(call.channelName, engine.getChannel());
        // An audio call: video stays off.
        assertFalse(engine.videoEnabled);

        // Ananya accepts and joins: the call runs and its first minute is charged.
        StubServer.accept(ananya.user.imId, "{\"callRtcType\":1}");
        pass(1);
        // The engine takes int user ids, so her long id is cast.
        engine.remoteUserJoined((int) ananya.user.userId);
        pass(1);
        assertEquals(View.VISIBLE, call.views.llyDialogOperation.getVisibility());
        assertEquals(View.VISIBLE, call.views.cRecordNertc.getVisibility());
        // One minute is charged at her voiceChat price out of 500.
        assertEquals(500 - ananya.price("voiceChat"), me.diamonds);

        // Shrinking without the overlay permission asks for it on its own screen first.
        call.views.ivSmall.performClick();
        Intent request = LoggedIn.started(call);
        assertEquals(NERTCSmallRequestActivity.class.getName(), request.getComponent().getClassName());
        ActivityController<NERTCSmallRequestActivity> small = Robolectric.buildActivity(NERTCSmallRequestActivity.class, request).setup();
        // The system gives the shown screen the focus (it has no view of its own for the controller to focus).
        small.get().onWindowFocusChanged(true);
        pass(1);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, LoggedIn.started(small.get()).getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // Coming back from the settings screen, the request screen finds the permission and
        // finishes.
        small.pause().resume();
        assertTrue(small.get().isFinishing());
        assertTrue(CallNotificationManager.SingletonHolder.instance.floatingShowing);
        // With the permission the call shrinks to its floating window.
        call.views.ivSmall.performClick();
        // The floating window uses the "videoFloat" tag for an audio call as well.
        assertNotNull(EasyFloat.getAppFloatView("videoFloat"));

        // Hang up: the channel is left, the float goes and the rating screen opens.
        call.views.ivHangup.performClick();
        pass(1);
        assertTrue(call.isFinishing());
        assertNull(EasyFloat.getAppFloatView("videoFloat"));
        assertNull(engine.getChannel());
        // The call screen is destroyed before the rating intent is read.
        controller.pause().stop().destroy();
        Intent rate = LoggedIn.started(call);
        assertEquals(ananya.user.imId, rate.getStringExtra("intent_key_user_im_id"));
        // Resolved through the package manager, so the check holds however the intent names its
        // screen.
        assertEquals(RateActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(rate, 0).activityInfo.name);
    }

    @Test
    public void signingInOnAnotherDeviceEndsTheCall() throws Exception {
        RtcAudioCallActivity call = callAnanya();
        StubServer.accept(ananya.user.imId, "{\"callRtcType\":1}");
        pass(1);
        SwCallHelper.InstanceHolder.INSTANCE.rtcEngine.remoteUserJoined((int) ananya.user.userId);
        pass(1);
        assertEquals(View.VISIBLE, call.views.cRecordNertc.getVisibility());

        // Signed in on another device: the call screen must finish.
        StubServer.kickOut();
        pass(1);
        assertTrue(call.isFinishing());
    }
}
