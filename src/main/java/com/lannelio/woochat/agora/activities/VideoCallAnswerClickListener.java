/*
 * One click handler serves two buttons of the incoming video-call screen, chosen by mode. Mode 0
 * hangs up through HangupHelper and closes the activity; any other value answers. An answer is
 * debounced against activity.lastAnswerClickTime, stops the answer animation and reports a
 * strategy answer event once. It then shows loading and asks the server through
 * ApiService.allowCall, whose reply goes to AllowCallResponseListener. State that must persist
 * between clicks lives on the activity.
 */
package com.lannelio.woochat.agora.activities;

import android.view.View;

import app.call.HangupHelper;
import app.net.ApiService;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.lannelio.blisslive.ui.main.MainPushHandler;
import com.lannelio.woodata.entities.request.AllowCallReq;
import stats.CallManager;

import java.util.Map;

public final class VideoCallAnswerClickListener implements View.OnClickListener {
    public final int mode;
    public final RtcVideoCallActivity activity;

    public VideoCallAnswerClickListener(RtcVideoCallActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // hangup
                CallManager.logEvent(5032,"CallVideoActivity",
                        "ConsumeDiamond", "swChannelId="
                                + activity.swChannelId);
                HangupHelper.hangup(activity.swChannelId);
                activity.finish();
                break;
            default:
                // answer
                // prevent multiple clicks
                if (System.currentTimeMillis() - activity.lastAnswerClickTime < 5000) {
                    // For example, an answer accepted at t=10,000 ms followed by a click at
                    // t=13,000 ms gives 3,000 < 5,000, so the second click is ignored.
                    return;
                }

                CallManager.logEvent(5038,"CallVideoActivity", "ConsumeDiamond", "swChannelId=" + activity.swChannelId);

                // The timestamp is recorded only after the guard passes, so ignored clicks do not
                // extend the 5-second window.
                activity.lastAnswerClickTime = System.currentTimeMillis();
                activity.answerClicked = true;

                // dismiss animation
                if (null != activity.answerAnimator) {
                    // Listeners are removed before cancel(), because cancel() would otherwise call
                    // their onAnimationCancel and onAnimationEnd callbacks.
                    activity.answerAnimator.removeAllListeners();
                    activity.answerAnimator.cancel();
                }

                // send statistics
                if (!activity.answerReported && activity.isStrategyCall) {
                    NIMMessage nimMessage = activity.strategyMessage;
                    if (null != nimMessage) {
                        Map<String, Object> map = nimMessage.getRemoteExtension();
                        // Both keys must be present. Their values are cast to Integer, so a stored
                        // value of another numeric type would throw ClassCastException.
                        if (null != map && map.containsKey("strategyId") && map.containsKey("userId")) {
                            // strategy id
                            Integer integer = (Integer) map.get("strategyId");
                            // user id
                            Integer id = (Integer) map.get("userId");
                            // statistics event
                            if (null != integer && null != id) {
                                // The Integer ids are unboxed and widened to long for the report.
                                MainPushHandler.reportEvent((long) integer, (long) id, "answer_normal_video");
                            }
                        }
                        // The flag is set whenever a strategy message exists, even if its keys
                        // were missing. Later answer clicks therefore skip this block either way.
                        activity.answerReported = true;
                    }
                }

                // let callee request server
                activity.showLoading();
                // The request names the peer account and the "videoChat" call type; loading stays
                // shown until the response listener handles the reply.
                AllowCallReq allowCallReq = new AllowCallReq(activity.peerAccount, "videoChat");
                ApiService.ApiServiceHolder.instance.allowCall(allowCallReq, activity, new AllowCallResponseListener(activity));
                break;
        }
    }
}
