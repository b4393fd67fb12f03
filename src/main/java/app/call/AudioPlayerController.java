package app.call;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;

/**
 * One audio playback at a time. State 0 is idle, 1 a start is posted, 2 the player runs. The
 * stream is the earpiece in earphone mode, else the speaker.
 */
public abstract class AudioPlayerController<T> {
    public final Context context;
    /**
     * Bound to the main looper, so posted starts and the state they set run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public AudioPlayer player;
    public MessageItem target;
    public int state = 0;
    public PlaybackCallback callback;
    public int position;
    public int retryPosition = -1;
    public int audioStreamType = AudioManager.STREAM_MUSIC;

    /** Runs the posted start. */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (player == null) {
                return;
            }
            player.start(audioStreamType);
            state = 2;
        }
    };

    public AudioPlayerController(Context context) {
        this.context = context;
    }

    public interface PlaybackCallback {
        void onAudioControllerReady(MessageItem target);

        void onEndPlay(MessageItem target);

        /** Position in milliseconds. */
        void onPlaying(MessageItem target, long position);
    }

    /** True while a start is posted or the player runs. */
    public final boolean isActive() {
        return state == 1 || state == 2;
    }

    public final void setEarphoneMode(boolean earphone) {
        // Read when the posted start runs, so only starts after this call use the new stream.
        audioStreamType = earphone ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
    }

    /** Drops the player; its late callbacks are then ignored. */
    public final void finishPlayback() {
        if (player != null) {
            // Detached first, so the old player's late callbacks go nowhere.
            player.setOnPlayListener(null);
        }
        player = null;
        state = 0;
    }

    /**
     * Listens to one player. Reports from a player that is no longer the controller's are
     * stale.
     */
    public class PlayListener implements OnPlayListener {
        public final AudioPlayer listenedPlayer;
        public final MessageItem listenedTarget;
        /**
         * This listener's own callback, separate from the controller's; while it is null, ends and
         * progress go unreported.
         */
        public PlaybackCallback callback;

        public PlayListener(AudioPlayer player, MessageItem target) {
            this.listenedPlayer = player;
            this.listenedTarget = target;
        }

        public final boolean isActive() {
            // Compared by reference. After finishPlayback or a newer player, this listener's
            // reports are stale.
            return AudioPlayerController.this.player == listenedPlayer;
        }

        @Override
        public void onPrepared() {
        }

        /** The player stopped, whatever the reason: playback ends and the callback hears of it. */
        public final void endPlay() {
            // A stale report must not end the playback that replaced it.
            if (!isActive()) {
                return;
            }
            // Cleared before the callback runs, so the callback may start a new playback.
            finishPlayback();
            if (callback != null) {
                callback.onEndPlay(listenedTarget);
            }
        }

        @Override
        public void onCompletion() {
            endPlay();
        }

        @Override
        public void onInterrupt() {
            endPlay();
        }

        @Override
        public void onError(String error) {
            // Errors end playback in the same way as completion; the error text is not passed on.
            endPlay();
        }

        @Override
        public void onPlaying(long position) {
            if (!isActive()) {
                return;
            }
            if (callback != null) {
                callback.onPlaying(listenedTarget, position);
            }
        }
    }
}
