/*
 * Turns call signalling and RTC callbacks into state and UI changes on one RtcAudioCallActivity.
 * The activity registers it with SwCallHelper in onCreate and removes it in onDestroy. Each
 * callback that changes views or ends the page posts its work to the activity's mainHandler. The
 * incomingPending and outgoingPending flags are cleared directly, before posting, so the
 * activity's finish() knows whether an invite still has to be rejected or cancelled. Accept and
 * start events lead to joinChannel, remote media starts billing and the in-call layout, and
 * several end states show a toast and finish the page.
 */
package com.lannelio.woochat.agora.activities;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.app.call.R;
import av.invite.CallStateListener;
import call.signalling.SwCallHelper;
import com.lannelio.woochat.custom.HasRateListeners;
import app.log.ToastUtil;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.lannelio.woochat.agora.bean.rtm_event.InviteTalkInfo;
import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CallEventListener implements CallStateListener {
    /**
     * The activity whose public fields every callback reads and writes.
     */
    public final RtcAudioCallActivity activity;

    public CallEventListener(RtcAudioCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkChanged(int i, int i2) {
        // Only a change for the uid stored by onMediaChanged ends the call. Before that, remoteUid
        // is still 0, so only a first argument of 0 matches.
        if (i != this.activity.remoteUid) {
            return;
        }
        this.activity.mainHandler.post(new Runnable() {
            public void run() {
                ToastUtil.showToastResource(R.string.other_hung_up, 1);
                activity.finish();
            }
        });
    }

    @Override
    public void onInviteSent() {
        this.activity.mainHandler.post(
                new ChannelClosedRunnable(this));
    }

    @Override
    public void onFailed(int code) {
        this.activity.mainHandler.post(
                new CallFailedRunnable(this));
    }

    @Override
    public void onRemoteJoined(String errorMsg, int failedAction, int errorCode) {

    }

    @Override
    public void onTimeout() {
        this.activity.mainHandler.post(
                new Runnable() {
                    public void run() {
                        // The role picks the message: a caller is told nobody picked up, a callee
                        // that the call timed out.
                        if (RtcAudioCallActivity.checkIsCaller(activity)) {
                            ToastUtil.showToastResource(R.string.avchat_no_pick_up, Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.showToastResource(R.string.call_timeout, Toast.LENGTH_SHORT);
                        }
                        activity.finish();
                    }
                });
    }

    @Override
    public void onMediaChanged(int remoteUid, int elapsed) {
        this.activity.mainHandler.post(
                new Runnable() {
                    public void run() {
                        // Stored for onNetworkChanged's uid check. It is also the target of each
                        // billing request.
                        activity.remoteUid = remoteUid;
                        activity.isAnswered = true;
                        // Shutting down any earlier executor keeps a repeated media event from
                        // leaving two billing schedules running at once.
                        if (activity.timerExecutor != null) {
                            activity.timerExecutor.shutdownNow();
                            activity.timerExecutor = null;
                        }
                        // Charges for the call once a minute while it lasts
                        activity.timerExecutor = new ScheduledThreadPoolExecutor(2);
                        // Delay 0 charges at once and then every 60000 ms. A 150 s call is charged
                        // at 0, 60 and 120 s, three times in all, until stopTimers shuts the
                        // executor down.
                        activity.timerExecutor.scheduleAtFixedRate(
                                activity.new ConsumeDiamondTask(remoteUid), 0, 60 * 1000, TimeUnit.MILLISECONDS);
                        activity.views.rlyTopUserInfo.setVisibility(View.VISIBLE);
                        activity.views.tvCallComment.setText(R.string.answered);
                        // timerStarted makes this run once, so a later media event does not reset
                        // the elapsed time on the chronometer.
                        if (!activity.timerStarted) {
                            activity.timerStarted = true;
                            activity.views.cRecordNertc.setVisibility(View.VISIBLE);
                            activity.views.cRecordNertc.setBase(SystemClock.elapsedRealtime());
                            activity.views.cRecordNertc.start();
                        }
                        activity.dismissLoading();

                        activity.views.llyCancel.setVisibility(View.GONE);
                        activity.views.tvCallComment.setVisibility(View.GONE);
                        activity.views.llyDialogOperation.setVisibility(View.VISIBLE);
                        activity.views.llyInvitedOperation.setVisibility(View.GONE);
                        activity.views.ivSmall.setVisibility(View.VISIBLE);

                        AVChatSoundPlayer.getInstance().stop();
                        String accountId = activity.fromAccountId;
                        // Keyed by activity.toString(); onDestroy removes listeners under the same
                        // key.
                        HasRateListeners.SingletonHolder.instance.requestHasRate(
                                activity.toString(),
                                accountId,
                                new HasRateUserListener(activity));
                    }
                });
    }

    @Override
    public void onAckAccepted(InviteAckEvent event) {
        // Cleared before posting, so a finish() on the way will not cancel an invite the peer has
        // already accepted.
        this.activity.outgoingPending = false;
        // The channel name is read here on the calling thread, before the runnable is posted.
        InviteTalkInfo talkInfo = (InviteTalkInfo) SwCallHelper.InstanceHolder.INSTANCE.callInfo.inviteInfo;
        this.activity.mainHandler.post(
                new Runnable() {
                    public void run() {
                        RtcAudioCallActivity.joinChannel(activity, talkInfo.channelName);
                    }
                });
    }

    @Override
    public void onAckReceived(InviteAckEvent event) {
        this.activity.outgoingPending = false;

        // A null custom info counts as a plain rejection. Only text containing "i_am_busy" gives
        // the busy message.
        if (event.getCustomInfo() != null && event.getCustomInfo().contains("i_am_busy")) {
            this.activity.mainHandler.post(
                    new Runnable() {
                        public void run() {
                            ToastUtil.showToastResource(R.string.other_busy, 0);
                            activity.finish();
                        }
                    });
        } else {
            this.activity.mainHandler.post(
                    new Runnable() {
                        public void run() {
                            ToastUtil.showToastResource(R.string.avchat_has_reject, 0);
                            activity.finish();
                        }
                    });
        }
    }


    @Override
    public void onHangup() {
        // For a caller, hangups are ignored unless peerUserId equals this user's own configured
        // userId as a string.
        if (RtcAudioCallActivity.checkIsCaller(this.activity) && !TextUtils.equals(this.activity.peerUserId, "" + SwCallHelper.InstanceHolder.INSTANCE.config.userId)) return;
        // Cleared so that finish() does not reject an invite the peer has already ended.
        this.activity.incomingPending = false;
        this.activity.mainHandler.post(
                new CalleeCancelRunnable(this));
    }

    @Override
    public void onInviteCanceled(CanceledInviteEvent canceledInviteEvent) {
        // The invite is gone, so finish() must not try to reject it.
        this.activity.incomingPending = false;

        ToastUtil.showToastResource(R.string.avchat_call_finish, Toast.LENGTH_SHORT );
        this.activity.mainHandler.post(
                new Runnable() {
                    public void run() {
                        activity.finish();
                    }
                });

        AVChatSoundPlayer.getInstance().stop();
    }


    @Override
    public void onPrepareInvite(InviteParamBuilder ivb) {
        // With outgoingPending false, a later finish() skips cancelInvite.
        this.activity.outgoingPending = false;
        this.activity.mainHandler.post(
                new InviteSentRunnable(this));
    }

    @Override
    public void onInviteBuilt(InviteParamBuilder inviteParamBuilder) {

    }

    @Override
    public void onCallStarted() {
        // Cleared so finish() treats the call as taken. The channel joined is the one the intent
        // named.
        this.activity.incomingPending = false;
        this.activity.mainHandler.post(
                new Runnable() {
                    public void run() {
                        RtcAudioCallActivity.joinChannel(activity, CallEventListener.this.activity.channelName);
                    }
                });

    }

    @Override
    public void onInvited(InvitedEvent invitedEvent) {

    }

}
