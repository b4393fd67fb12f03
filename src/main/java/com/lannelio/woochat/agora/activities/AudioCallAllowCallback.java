/*
 * Handles the server's reply to an allow-call request made when an incoming audio call in
 * RtcAudioCallActivity is answered. On failure it shows a network toast, clears the loading state
 * and reports the failed answer. On success it accepts the signalling invite through the shared
 * SwCallHelper singleton, or, if the server refuses, ends the call and may open the membership or
 * diamond-recharge page. Both refusal paths end the call the same way, chosen by
 * activity.strategy: rejecting SwCallHelper's pending invite or just finishing the activity. Each
 * outcome logs a CallManager event tagged with the channel name.
 */
package com.lannelio.woochat.agora.activities;

import android.content.Intent;
import android.widget.Toast;

import com.lannelio.blisslive.R;
import app.log.ToastUtil;
import call.signalling.SwCallHelper;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import util.ViewFinder;
import app.analytics.Analytics;
import stats.CallManager;

public final class AudioCallAllowCallback extends HttpResponeListenerImpl<Object> {
    public final RtcAudioCallActivity activity;

    public AudioCallAllowCallback(RtcAudioCallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg, int errorCode, Throwable error) {
        ToastUtil.showToastResource(R.string.network_is_not_available, Toast.LENGTH_SHORT);
        activity.dismissLoading();
        activity.onAnswerFailed();
        CallManager.logEvent(5030,"CallAudioActivity",
                "ConsumeDiamond", "swChannelId="
                        + activity.channelName);
        // A non-strategy call is ended by rejecting the invite that SwCallHelper holds as pending.
        // A strategy call only closes the screen.
        if (!activity.strategy) {
            SwCallHelper callHelper = SwCallHelper.InstanceHolder.INSTANCE;
            callHelper.rejectIncomingInvite(callHelper.pendingInvite, false);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onSuccess(String msg, Object response) {
        // The cast assumes the listener is paired with a request whose body is AllowCallRe; any
        // other type throws ClassCastException here.
        AllowCallRe allowCallRe = (AllowCallRe) response;
        CallManager.logEvent(5029,"CallAudioActivity",
                "ConsumeDiamond", "swChannelId="
                        + activity.channelName);
        // Loading is left on in the accepted branch; the invite is accepted with the channel,
        // caller account and request id stored on the activity.
        if (allowCallRe.allowCall) {
            InviteParamBuilder inviteParamBuilder =
                    new InviteParamBuilder(activity.channelId, activity.fromAccountId, activity.requestId);
            SwCallHelper.InstanceHolder.INSTANCE.acceptCall(inviteParamBuilder);
            CallManager.logEvent(5027,"CallAudioActivity",
                    "ConsumeDiamond", "swChannelId="
                            + activity.channelName);
        } else {
            activity.dismissLoading();
            if (!activity.strategy) {
                SwCallHelper callHelper = SwCallHelper.InstanceHolder.INSTANCE;
                callHelper.rejectIncomingInvite(callHelper.pendingInvite, false);
            } else {
                activity.finish();
            }
            // Membership is checked first. A non-member goes to the member page even when diamonds
            // are also short. The recharge page opens only for a member without enough diamonds.
            // When both flags are true nothing opens.
            if (!allowCallRe.member) {
                // The page source is written to the shared Analytics instance before the member
                // page is opened.
                Analytics.Holder.instance.pageSource = "stra_voice";
                ViewFinder.openMemberPage(activity);
            } else if (!allowCallRe.enough) {
                activity.startActivity(new Intent("com.lannelio.blisslive.diamondrecharge"));
            }
        }

    }
}
