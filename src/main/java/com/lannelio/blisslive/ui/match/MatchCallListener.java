/*
 * Animator listener that, when the avatar pop-in ends, starts the match call to the matched user
 * through MatchManager and then closes the match page. It reaches the activity through the
 * PlayLoadingCallback it was given.
 */
package com.lannelio.blisslive.ui.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lannelio.woochat.custom.MatchManager;
import com.lannelio.woodata.entities.response.ClientMatchRe;

/**
 * When the matched user's avatar has popped in, calls that user and closes the match page.
 */
public final class MatchCallListener extends AnimatorListenerAdapter {
    public final MatchCallActivity.PlayLoadingCallback callback;
    public final ClientMatchRe response;

    public MatchCallListener(MatchCallActivity.PlayLoadingCallback callback, ClientMatchRe response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        MatchCallActivity activity = callback.activity;
        // The animation can end after the page has begun closing, for example after a quit; then
        // no call is started.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        MatchManager.Holder.INSTANCE.showMatch(activity, response);
        // Finished only after showMatch, so the call is started from a live activity.
        activity.finish();
    }
}
