/*
 * Fills the registration guide dialog held by the main activity from a RegisterGuideRe, then shows
 * it centred over the activity's window and starts an endless pulse on the dialog's commit view.
 * Null data is ignored. The popup is shown only when the window has a token, the popup exists and
 * is not already showing, and the activity is not destroyed. So a repeat emission updates the
 * texts and user list without stacking a second popup.
 */
package com.lannelio.blisslive.ui.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

import app.chat.dialog.RegisterGuideDialog;

import com.lannelio.woodata.entities.response.RegisterGuideRe;

public final class RegisterGuideObserver implements Observer<RegisterGuideRe> {
    public final MainActivity activity;

    public RegisterGuideObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(RegisterGuideRe registerGuideRe) {
        if (registerGuideRe != null) {
            RegisterGuideDialog guideViewHolder = activity.guideDialog;
            guideViewHolder.contentView.setText(registerGuideRe.content);
            guideViewHolder.titleView.setText(registerGuideRe.title);
            guideViewHolder.adapter.setList(registerGuideRe.users);
            // showAtLocation needs an attached window token. Until the activity's window has one,
            // the dialog is only filled with data, not shown.
            if (guideViewHolder.activity.getWindow().getDecorView().getRootView().getWindowToken() != null) {
                PopupWindow popupWindow = guideViewHolder.popup;
                if (popupWindow != null && !popupWindow.isShowing() && !guideViewHolder.activity.isDestroyed()) {
                    guideViewHolder.popup.update();
                    guideViewHolder.popup.showAtLocation(guideViewHolder.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    AnimatorSet animatorSet = new AnimatorSet();
                    if (!animatorSet.isRunning()) {
                        // Each cycle scales the view from 1.0 to 0.9 to 1.0 to 0.9 to 1.0 over
                        // 3000 ms with linear timing, which is two 10% shrinks per cycle, repeated
                        // without end on both axes.
                        ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(guideViewHolder.commitView, "scaleX", 1.0f, 0.9f, 1.0f, 0.9f, 1.0f);
                        ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(guideViewHolder.commitView, "scaleY", 1.0f, 0.9f, 1.0f, 0.9f, 1.0f);
                        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        scaleYAnimator.setRepeatMode(-1);
                        scaleXAnimator.setRepeatMode(-1);
                        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
                        animatorSet.setDuration(3000);
                        animatorSet.setInterpolator(new LinearInterpolator());
                        animatorSet.start();
                    }
                }
            }
        }
    }

}
