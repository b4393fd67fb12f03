// Stands in for EasyFloat's OnFloatAnimator: the animation a float enters with.
package com.lzf.easyfloat.interfaces;

import android.animation.Animator;
import android.view.View;

public interface OnFloatAnimator {
    /**
     * Entry only; EasyFloat's interface also has exitAnim, and its enterAnim takes the parent view
     * and side pattern too.
     */
    Animator enterAnim(View view);
}
