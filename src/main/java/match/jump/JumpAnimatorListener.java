/*
 * Resets the add-success row of a loading view when an animation ends or is cancelled. It moves
 * the row to the given vertical offset and makes it fully transparent, so the next run starts from
 * the hidden position.
 */
package match.jump;

import android.animation.Animator;

import com.lannelio.wooui.views.playloading.PlayLoadingView;

public final class JumpAnimatorListener implements Animator.AnimatorListener {
    private final PlayLoadingView loadingView;
    private final float offsetY;

    public JumpAnimatorListener(PlayLoadingView loadingView, float offsetY) {
        this.loadingView = loadingView;
        this.offsetY = offsetY;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // End and cancel apply the same reset, so an interrupted animation leaves the row as a
        // finished one would.
        loadingView.binding.llAddSuccess.setTranslationY(offsetY);
        loadingView.binding.llAddSuccess.setAlpha(0f);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        loadingView.binding.llAddSuccess.setTranslationY(offsetY);
        loadingView.binding.llAddSuccess.setAlpha(0f);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
