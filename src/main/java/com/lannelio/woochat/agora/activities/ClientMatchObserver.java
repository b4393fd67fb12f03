/*
 * LiveData observer for the video call screen that, once a match result arrives, shows the match
 * or signals that none was found, and finishes the screen in either case.
 */
package com.lannelio.woochat.agora.activities;

import androidx.lifecycle.Observer;

import com.lannelio.woochat.custom.MatchManager;
import com.lannelio.woodata.entities.response.ClientMatchRe;

public final class ClientMatchObserver implements Observer<ClientMatchRe> {

    public final RtcVideoCallActivity activity;

    public ClientMatchObserver(final RtcVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override public final void onChanged(final ClientMatchRe result) {
        if (result != null) {
            MatchManager.Holder.INSTANCE.showMatch(activity, result);
        }
        else {
            MatchManager.onNoMatch();
        }
        activity.finish();
    }
}
