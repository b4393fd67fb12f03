/*
 * Deferred UI action chosen by kind: kinds 13 and 14 close the audio and video call screens, 15
 * refreshes the wait countdown and elapsed timer on the video strategy screen, and any other kind
 * refreshes the message box. Each run casts target to the type its kind expects, so a mismatched
 * pair fails at run time.
 */
package app.tasks;

import com.lannelio.woochat.agora.activities.RtcAudioCallActivity;
import com.lannelio.woochat.agora.activities.RtcVideoCallActivity;
import com.lannelio.woochat.agora.activities.VideoStrategyActivity;

import app.chat.input.DeleteConfirmListener;
import app.chat.input.MsgBoxFragment;
import app.instrument.SortingComparator;
import databinding.ActivityVideoStrategyBinding;

/**
 * Runnable that dispatches on {@code kind} to one of several deferred actions.
 */
public final class TaskRunner implements Runnable {
    /**
     * Chooses the action in run and is fixed at construction.
     */
    public final int kind;
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every case casts target to its own type and returns at once; any kind other than 13 to
        // 15 falls to the default, which expects a DeleteConfirmListener.
        switch (kind) {
            case 13: ((RtcAudioCallActivity.CallEndListener) target).activity.finish(); return;
            case 14: ((RtcVideoCallActivity.CallEndListener) target).activity.finish(); return;
            case 15: {
                VideoStrategyActivity.CountdownTask task = (VideoStrategyActivity.CountdownTask) target;
                ActivityVideoStrategyBinding binding = (ActivityVideoStrategyBinding) task.activity.viewBinding;
                // Wait label shows remainingSeconds with an S suffix, so 30 becomes "30S".
                binding.tvWaitTime.setText(task.activity.remainingSeconds + "S");
                int count = task.runCount;
                String ticker = "";
                // Formats runCount seconds as mm:ss: 5 gives "00:05", 65 gives 1 minute 5 seconds
                // "01:05", 754 gives 12 minutes 34 seconds "12:34", and 3600 or more leaves the
                // text empty.
                if (count < 10) {
                    ticker = "00:0" + count;
                } else if (count < 60) {
                    ticker = "00:" + count;
                } else if (count < 3600) {
                    int minutes = count / 60;
                    int countInSeconds = count - (minutes * 60);
                    ticker = (minutes < 10 ? "0" + minutes : minutes + "")
                            + (countInSeconds < 10 ? ":0" + countInSeconds : ":" + countInSeconds);
                }
                binding.tvTimer.setText(ticker);
                return;
            }
            default: {
                MsgBoxFragment fragment = ((DeleteConfirmListener) target).fragment;
                SortingComparator sorter = MsgBoxFragment.comparator;
                // Asks the owning fragment to reload its message box, passing true.
                fragment.refreshMsgBox(true);
                return;
            }
        }
    }
}
