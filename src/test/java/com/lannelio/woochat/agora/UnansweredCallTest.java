/*
 * Robolectric tests for an outgoing video call that ends before anyone answers. ringing seeds a
 * VIP with 500 diamonds, taps the video call of the first popular anchor, builds the call screen
 * and checks that StubServer holds the invite. Each test then ends the ring in a different way: a
 * plain refusal, a busy refusal, a timeout, or the caller cancelling. assertEnded checks the toast
 * and the reset of the shared SwCallHelper, with nothing charged, and lastCallRecord reads back
 * the call-record status sent to the anchor.
 */
package com.lannelio.woochat.agora;

import static com.lannelio.blisslive.LoggedIn.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.main.IndexFragment;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woodata.entities.UserBean;
import com.netease.nimlib.sdk.StubServer;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiServer;
import call.signalling.SwCallHelper;
import prevalent.PrevalentFragment;

/** A video call the other side does not answer ends as the code says. */
@RunWith(RobolectricTestRunner.class)
public class UnansweredCallTest {
    static ApiServer.Account me;
    /**
     * Set by ringing from the popular list and read by lastCallRecord and the tests.
     */
    static UserBean anchor;

    /** A VIP with diamonds calls the first popular anchor; the call screen rings. */
    static RtcVideoCallActivity ringing() throws Exception {
        me = LoggedIn.seed();
        // VIP and 500 diamonds let the pre-call checks pass, so the ring starts; assertEnded later
        // compares against this 500.
        me.vipUntil = System.currentTimeMillis() + 24L * 3600 * 1000;
        me.diamonds = 500;
        // No call of an earlier test is left over in the shared call helper.
        SwCallHelper.InstanceHolder.INSTANCE.leaveAll();
        MainActivity main = LoggedIn.start();
        // Index 0 of both main and the index fragment is the popular list.
        PrevalentFragment popular = (PrevalentFragment) ((IndexFragment) main.fragments.get(0)).fragments.get(0);
        anchor = (UserBean) popular.popularAdapter.getData().get(0);
        // The first data row sits just below the adapter's headers, so it matches
        // getData().get(0).
        LoggedIn.clickInRow(popular.binding.listView, popular.popularAdapter.getHeaderLayoutCount(), R.id.iv_video_call);
        Intent intent = LoggedIn.started(main);
        RtcVideoCallActivity call = Robolectric.buildActivity(RtcVideoCallActivity.class, intent).setup().get();
        pass(1);
        assertTrue(StubServer.invitationTo(anchor.imId) != null);
        return call;
    }

    /** The status of the latest call record I sent the anchor (3 refused, 4 no answer, 5 busy, 2 cancelled). */
    static int lastCallRecord() {
        List<IMMessage> sent = StubServer.messages(me.user.imId, anchor.imId);
        // Messages are walked from the end, so the newest call record wins over older ones.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).getAttachment() instanceof NetCallAttachment) {
                return ((NetCallAttachment) sent.get(i).getAttachment()).getStatus();
            }
        }
        // −1 means no call record was sent, which fails every status check.
        return -1;
    }

    static void assertEnded(RtcVideoCallActivity call, int toast) {
        assertTrue(call.isFinishing());
        assertEquals(call.getString(toast), ShadowToast.getTextOfLatestToast());
        SwCallHelper helper = SwCallHelper.InstanceHolder.INSTANCE;
        // A cleared invite, call state 0 and no RTC channel show the helper is back to idle for
        // the next call.
        assertNull(helper.inviteBuilder);
        assertEquals(0, helper.callState);
        assertNull(helper.rtcEngine.getChannel());
        // Nothing was charged.
        assertEquals(500, me.diamonds);
    }

    @Test
    public void refusedCallEnds() throws Exception {
        RtcVideoCallActivity call = ringing();
        StubServer.reject(anchor.imId, "{\"callRtcType\":1}");
        pass(1);
        assertEnded(call, R.string.avchat_has_reject);
        assertEquals(3, lastCallRecord());
    }

    @Test
    public void busyAnswerEnds() throws Exception {
        RtcVideoCallActivity call = ringing();
        // The refuceInfo value is what sets a busy refusal apart from a plain one: the other_busy
        // toast and status 5 instead of 3.
        StubServer.reject(anchor.imId, "{\"callRtcType\":1,\"refuceInfo\":\"i_am_busy\"}");
        pass(1);
        assertEnded(call, R.string.other_busy);
        assertEquals(5, lastCallRecord());
    }

    @Test
    public void ringTimesOutAfterThirtySeconds() throws Exception {
        RtcVideoCallActivity call = ringing();
        pass(27);
        assertFalse(call.isFinishing());
        // 27 seconds in, the call is still ringing; three more reach 30, where it ends.
        pass(3);
        assertEnded(call, R.string.avchat_no_pick_up);
        assertEquals(4, lastCallRecord());
    }

    @Test
    public void callerCancelsTheRing() throws Exception {
        RtcVideoCallActivity call = ringing();
        // A cancel on the caller's side still sends a call record, status 2.
        call.binding.cancelButton.performClick();
        pass(1);
        assertTrue(call.isFinishing());
        assertEquals(2, lastCallRecord());
        // The anchor's invite is withdrawn: accepting it now fails.
        assertNull(StubServer.accept(anchor.imId, "{\"callRtcType\":1}"));
    }
}
