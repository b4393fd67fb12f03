package app.chat.input;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.RecordType;

import io.reactivex.functions.Consumer;

/**
 * Handles one touch of the hold-to-talk button once the record permissions are granted: press
 * starts recording, moving out of the button turns the tip to "release to cancel", and release
 * ends the recording (cancelled when released outside).
 */
public final class RecordPermissionConsumer implements Consumer<Boolean> {
    /** Longest voice message, in seconds. */
    public static final int MAX_DURATION = 60;

    public final RecordTouchListener listener;
    public final MotionEvent event;
    public final View view;

    public RecordPermissionConsumer(RecordTouchListener listener, MotionEvent event, View view) {
        this.listener = listener;
        this.event = event;
        this.view = view;
    }

    @Override
    public void accept(Boolean granted) {
        if (!granted) {
            return;
        }
        MessageInputPanel panel = listener.owner;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            panel.voiceEnabled = true;
            if (panel.audioRecorder == null) {
                // The recorder is created on the first press and reused after that. The panel
                // receives its callbacks, and it records AAC with a MAX_DURATION limit of 60
                // seconds.
                panel.audioRecorder = new AudioRecorder(panel.session.activity, RecordType.AAC, MAX_DURATION, panel);
            }
            // Keeps the screen from turning off during a long hold.
            panel.session.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            panel.audioRecorder.startRecord();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            panel.voiceEnabled = false;
            // Release and cancel both clear voiceEnabled, but stopRecording runs only if recording
            // actually began. Passing true, meaning the finger ended outside the button, cancels
            // the recording.
            if (panel.recording) {
                panel.stopRecording(MessageInputPanel.isTouchOutside(view, event));
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Moves matter only while recording. The tip switches to the cancel text whenever the
            // finger is outside the button.
            if (panel.recording) {
                panel.setCancelTip(MessageInputPanel.isTouchOutside(view, event));
            }
        }
    }
}
