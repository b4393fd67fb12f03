/*
 * Handles the server's reply on whether a video call may go ahead, acting on the
 * RtcVideoCallActivity it is bound to. If the call is allowed, it accepts it through the shared
 * SwCallHelper. If the call is refused or the request fails, it tears down the setup: the callee
 * side rejects the pending invite and the caller side finishes the activity. A refusal may also
 * send the user to a membership or recharge screen.
 */
package com.lannelio.woochat.agora.activities;

import android.content.Intent;

import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.analytics.Analytics;
import com.lannelio.blisslive.R;
import call.signalling.SwCallHelper;
import app.tasks.TextFormatter;
import app.log.ToastUtil;
import util.ViewFinder;

public final class AllowCallResponseListener extends HttpResponeListenerImpl {
    public final RtcVideoCallActivity activity;

    public AllowCallResponseListener(RtcVideoCallActivity rtcVideoCallActivity) {
        this.activity = rtcVideoCallActivity;
    }

    @Override
    public final void onFailure(String str, int i, Throwable th) {
        ToastUtil.showToastResource(R.string.network_is_not_available, 0);
        RtcVideoCallActivity rtcVideoCallActivity = this.activity;
        rtcVideoCallActivity.cancelCallSetup();
        rtcVideoCallActivity.resetCall();
        // Each outcome is reported with its own numeric code next to the channel id: this one on
        // failure, and the two below when a reply arrives and when the call is accepted.
        TextFormatter.appendAndReport(new StringBuilder().append("swChannelId="), rtcVideoCallActivity.swChannelId, 5030, "CallVideoActivity", "ConsumeDiamond");
        RtcVideoCallActivity rtcVideoCallActivity2 = this.activity;
        if (!rtcVideoCallActivity2.isCaller) {
            SwCallHelper swCallHelper = SwCallHelper.InstanceHolder.INSTANCE;
            swCallHelper.rejectIncomingInvite(swCallHelper.pendingInvite, false);
        } else {
            rtcVideoCallActivity2.finish();
        }
    }

    @Override
    public final void onSuccess(String str, Object obj) {
        AllowCallRe allowCallRe = (AllowCallRe) obj;
        RtcVideoCallActivity rtcVideoCallActivity = this.activity;
        TextFormatter.appendAndReport(new StringBuilder().append("swChannelId="), this.activity.swChannelId, 5029, "CallVideoActivity", "ConsumeDiamond");
        if (allowCallRe.allowCall) {
            RtcVideoCallActivity callActivity = this.activity;
            // The invite is rebuilt from ids the activity already holds, so channelId, accountId
            // and requestId must be set before the check is sent.
            InviteParamBuilder inviteParamBuilder = new InviteParamBuilder(callActivity.channelId, callActivity.accountId, callActivity.requestId);
            SwCallHelper.InstanceHolder.INSTANCE.acceptCall(inviteParamBuilder);
            TextFormatter.appendAndReport(new StringBuilder().append("swChannelId="), this.activity.swChannelId, 5027, "CallVideoActivity", "ConsumeDiamond");
            return;
        }
        this.activity.cancelCallSetup();
        RtcVideoCallActivity rtcVideoCallActivity2 = this.activity;
        if (!rtcVideoCallActivity2.isCaller) {
            SwCallHelper swCallHelper = SwCallHelper.InstanceHolder.INSTANCE;
            swCallHelper.rejectIncomingInvite(swCallHelper.pendingInvite, false);
        } else {
            rtcVideoCallActivity2.finish();
        }
        // Membership is checked before balance, so a non-member who also lacks diamonds sees only
        // the membership page and never the recharge screen.
        if (!allowCallRe.member) {
            Analytics.Holder.instance.pageSource = "stra_video_pick";
            ViewFinder.openMemberPage(rtcVideoCallActivity);
            return;
        }
        if (!allowCallRe.enough) {
            this.activity.startActivity(new Intent("com.lannelio.blisslive.diamondrecharge"));
        }
    }
}
