/*
 * Counts down a fixed 10 seconds. When it finishes, it reports onInviteSent if the remote side has
 * not joined, and it calls leaveAll either way.
 */
package call.signalling;

import android.os.CountDownTimer;

public final class RingTimeoutTimer extends CountDownTimer {

    public final SwCallHelper helper;

    public RingTimeoutTimer(SwCallHelper helper) {
        // 10000 ms total, with a tick every 1000 ms.
        super(10000, 1000);
        this.helper = helper;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        if (!helper.remoteJoined) {
            helper.listener.onInviteSent();
        }
        helper.leaveAll();
    }
}
