/*
 * Merges two optional object animators into one: when either is null the other is returned
 * unchanged, so two nulls give null.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class AnimatorUtils
{
    public static Animator combine(ObjectAnimator top, ObjectAnimator bottom)
    {
        if (top == null) return bottom;
        if (bottom == null) return top;

        // Both animators start at the same moment inside the set.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(top, bottom);

        return set;
    }
}
