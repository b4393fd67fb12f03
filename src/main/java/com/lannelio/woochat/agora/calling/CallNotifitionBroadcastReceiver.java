/*
 * Rejects a pending call invite when the incoming-call notification is dismissed, using ids the
 * notification carries as intent extras.
 */
package com.lannelio.woochat.agora.calling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;

import call.signalling.SwCallHelper;

public class CallNotifitionBroadcastReceiver extends BroadcastReceiver {

    /**
     * These fields are overwritten on every broadcast before the action is checked, so they always
     * hold the extras of the last intent received.
     */
    public String channelId;
    public String requestId;
    public String fromAccountId;
    public String fromRAccId;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        requestId = intent.getStringExtra("invent_requestId");
        channelId = intent.getStringExtra("invent_channelId");
        fromAccountId = intent.getStringExtra("invent_fromAccountId");
        fromRAccId = intent.getStringExtra("invent_from_raccid");

        if (action.equals("notification_cancelled")){
            // The request, channel and caller account ids must all be non-empty to rebuild the
            // invite. fromRAccId is passed on even when it is missing, and any other action does
            // nothing.
            if (!TextUtils.isEmpty(requestId) && !TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(fromAccountId)) {
                InviteParamBuilder inviteParamBuilder = new InviteParamBuilder(channelId, fromAccountId, requestId);
                SwCallHelper.InstanceHolder.INSTANCE.rejectInvite2(inviteParamBuilder, fromAccountId, fromRAccId, true);
            }
        }

    }
}
