package actions;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.utils.VerifyCodeTimerHelper;

/**
 * A step posted to run later; kind says which step runs on the target.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * target must suit kind: for kind 12 it is cast to VerifyCodeTimerHelper, so any other type
     * throws ClassCastException.
     */
    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only kind 12 has a step; every other kind returns without effect.
        switch (kind) {
            case 12:
                // The countdown is over or stopped: the send label comes back and can be clicked.
                VerifyCodeTimerHelper helper = (VerifyCodeTimerHelper) target;
                helper.countdownText.setText(R.string.send);
                helper.countdownText.setEnabled(true);
                return;
            default:
                return;
        }
    }
}
