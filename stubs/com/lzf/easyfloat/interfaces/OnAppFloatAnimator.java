// Stands in for EasyFloat's OnAppFloatAnimator: the animation an app-wide float enters with.
package com.lzf.easyfloat.interfaces;

import android.animation.Animator;
import android.view.View;

public interface OnAppFloatAnimator {
    /**
     * Entry only; EasyFloat's interface also has exitAnim, and its enterAnim takes the window
     * params and side pattern too.
     */
    Animator enterAnim(View view);
}
