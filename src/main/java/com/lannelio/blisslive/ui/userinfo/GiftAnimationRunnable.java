/*
 * Plays the gift animation on the user info screen's gift view in a loop. Each run inflates an
 * animator set and targets it at the gift view. When the animation ends, a new runnable is posted
 * to the activity's handler one second later. The loop stops once the activity is marked
 * destroyed.
 */
package com.lannelio.blisslive.ui.userinfo;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;

import com.lannelio.blisslive.R;

import app.ui.binding.UserInfoBinding2;

/**
 * 礼物动画循环 Runnable，循环播放礼物出现动画。
 */
public final class GiftAnimationRunnable implements Runnable {

    public final ItInfoActivity activity;

    public GiftAnimationRunnable(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A new animator set is inflated on every run rather than reused, so each cycle starts
        // from the resource's initial values.
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(activity, R.animator.animator_chat_gift);
        animatorSet.setTarget(((UserInfoBinding2) activity.viewBinding).giftView);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationStart(Animator animation) {
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                if (!activity.destroyed) {
                    activity.handler.postDelayed(new GiftAnimationRunnable(activity), 1000L);
                }
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
            }

            @Override
            public final void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }
}
