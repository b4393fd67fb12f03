/*
 * Drives a repeating animation of the gift icon on a MessageFragment. Each run plays the chat gift
 * animator on the binding's giftIcon, and when it ends a fresh runnable is posted to the
 * fragment's handler one second later. The loop stops once the fragment's isDestroyed flag is set,
 * because no further run is then posted.
 */
package com.lannelio.woochat.chat.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;

import app.chat.res.AnimatorRes;

import app.chat.databinding.MessageFragmentBinding;

public final class GiftAnimRunnable implements Runnable {
    public final MessageFragment fragment;

    public GiftAnimRunnable(MessageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(this.fragment.getContext(), AnimatorRes.animator_chat_gift);
        animatorSet.setTarget(((MessageFragmentBinding) this.fragment.binding).giftIcon);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                MessageFragment messageFragment = fragment;
                // Checked at each end, so no new cycle is scheduled for a destroyed fragment.
                if (!messageFragment.isDestroyed) {

                    // A new instance, posted with a 1000 ms delay, gives a one-second pause
                    // between cycles.
                    messageFragment.handler.postDelayed(new GiftAnimRunnable(messageFragment), 1000L);
                }
            }

            @Override
            public final void onAnimationCancel(Animator animation) {

            }

            @Override
            public final void onAnimationRepeat(Animator animation) {

            }

            @Override
            public final void onAnimationStart(Animator animation) {

            }
        });
        animatorSet.start();
    }
}
