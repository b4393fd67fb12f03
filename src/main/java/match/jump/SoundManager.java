/*
 * Holds one shared SoundPool with its sound id maps and the last played stream and sound. It plays
 * each action's sound on a fresh single-thread executor.
 */
package match.jump;

import android.media.SoundPool;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SoundManager {

    public static final class InstanceHolder {
        public static final SoundManager INSTANCE=new SoundManager();
    }

    public SoundPool soundPool;
    public ExecutorService executor;
    public HashMap<Integer, Integer> soundIds;
    public HashMap<Integer, Integer> altSoundIds;

    /**
     * -1 means nothing has played yet; SoundPlayTask checks for it before stopping a stream or
     * swapping copies.
     */
    public int currentStreamId = -1;
    public int currentSoundId = -1;

    public void playSound(int action) {
        if (soundPool != null) {
            if (executor != null) {
                // Shutting down the previous executor drops any playback queued by an earlier call
                // before the new one is scheduled.
                executor.shutdownNow();
            }
            executor = Executors.newSingleThreadExecutor();
            executor.execute(new SoundPlayTask(this, action));
        }
    }
}
