/*
 * Runnable that swaps the success animation for the avatar view, loads the matched user's middle
 * icon into it and starts the scale animation it was given. It reads the binding and the match
 * response from the activity behind the callback.
 */
package com.lannelio.blisslive.ui.match;

import android.animation.AnimatorSet;
import android.view.View;

import app.ui.binding.MatchCallBinding;
import image.ImageLoader;

/**
 * After the success animation: shows the matched user's avatar and pops it in.
 */
public final class MatchCallStartRunnable implements Runnable {
    public final MatchCallActivity.PlayLoadingCallback callback;
    public final AnimatorSet scaleSet;

    public MatchCallStartRunnable(MatchCallActivity.PlayLoadingCallback callback, AnimatorSet scaleSet) {
        this.callback = callback;
        this.scaleSet = scaleSet;
    }

    @Override
    public void run() {
        MatchCallBinding binding = callback.activity.binding;
        binding.successAnimView.setVisibility(View.GONE);
        binding.avatarView.setVisibility(View.VISIBLE);
        // matchResponse is set by onMatched; without it the avatar keeps whatever image it had,
        // but the scale animation still plays.
        if (binding.playLoadingView.matchResponse != null) {
            ImageLoader.loadImage(binding.avatarView, binding.playLoadingView.matchResponse.middleIcon, binding.avatarView);
        }
        scaleSet.start();
    }
}
