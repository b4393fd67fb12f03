// Stands in for EasyFloat's AppFloatDefaultAnimator: the app-wide float fades in.
package com.lzf.easyfloat.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lzf.easyfloat.interfaces.OnAppFloatAnimator;

public class AppFloatDefaultAnimator implements OnAppFloatAnimator {
    @Override
    public Animator enterAnim(View view) {
        // EasyFloat's default slides the app-wide float in from the nearer edge; this one only
        // fades it in.
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(300);
    }
}
