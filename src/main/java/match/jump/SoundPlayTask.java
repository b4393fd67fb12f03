/*
 * Plays the sound for one action. It stops the previous stream first and switches to the second
 * loaded copy when the same sound is repeated.
 */
package match.jump;

import android.util.Log;

public final class SoundPlayTask implements Runnable {

    private final SoundManager soundManager;
    private final int soundId;

    public SoundPlayTask(SoundManager soundManager, int soundId) {
        this.soundManager = soundManager;
        this.soundId = soundId;
    }

    @Override
    public void run() {
        // Unboxing fails if the action has no entry, so soundId must be one of the keys 1 to 5
        // that SoundLoadTask filled.
        int currentSoundId = soundManager.soundIds.get(soundId);
        int altSoundId = soundManager.altSoundIds.get(soundId);
        // Use the second copy when the same sound was the last one played
        if (soundManager.currentSoundId != -1 && soundManager.currentSoundId == currentSoundId) {
            currentSoundId = altSoundId;
        }
        if (soundManager.currentStreamId != -1) {
            soundManager.soundPool.stop(soundManager.currentStreamId);
        }
        // Plays with no loop at normal rate, and keeps the returned stream id so the next task can
        // stop it.
        soundManager.currentStreamId = soundManager.soundPool.play(currentSoundId, 10, 10, 1, 0, 1);
        // Recording the played id makes repeats alternate: primary, then alt, then primary again.
        soundManager.currentSoundId = currentSoundId;
        Log.e("mSoundPool", soundManager.currentStreamId + "");
    }
}
