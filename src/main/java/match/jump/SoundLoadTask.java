/*
 * Loads the five jump-game sounds into the shared SoundManager's pool and stores the returned pool
 * ids under action keys 1 to 5 in soundIds. It then does the same again into altSoundIds. The keys
 * are the action numbers SoundPlayTask looks up, so both maps must hold the same keys.
 */
package match.jump;

import android.content.Context;

import app.ui.resources.SoundResources;

public final class SoundLoadTask implements Runnable {

    private final SoundManager soundManager;
    private final Context context;

    public SoundLoadTask(Context context) {
        // Always targets the singleton, so the pool and maps filled here are the ones playSound
        // uses. They must already exist before run, because this code only writes into them.
        soundManager = SoundManager.InstanceHolder.INSTANCE;
        this.context = context;
    }

    // Each sound is loaded twice so that playback can alternate between two copies
    @Override
    public void run() {
        // SoundPool's load returns an id at once while decoding goes on in the background, so a
        // sound played right away may not be ready yet.
        int id = soundManager.soundPool.load(context, SoundResources.jump_up, 1);
        soundManager.soundIds.put(1, id);
        id = soundManager.soundPool.load(context, SoundResources.jump_down, 1);
        soundManager.soundIds.put(2, id);
        id = soundManager.soundPool.load(context, SoundResources.match_success, 1);
        soundManager.soundIds.put(3, id);
        id = soundManager.soundPool.load(context, SoundResources.get_gold, 1);
        soundManager.soundIds.put(4, id);
        id = soundManager.soundPool.load(context, SoundResources.jump, 1);
        soundManager.soundIds.put(5, id);
        // The second copies load in the same order, so each action maps to a different pool id in
        // each map.
        id = soundManager.soundPool.load(context, SoundResources.jump_up, 1);
        soundManager.altSoundIds.put(1, id);
        id = soundManager.soundPool.load(context, SoundResources.jump_down, 1);
        soundManager.altSoundIds.put(2, id);
        id = soundManager.soundPool.load(context, SoundResources.match_success, 1);
        soundManager.altSoundIds.put(3, id);
        id = soundManager.soundPool.load(context, SoundResources.get_gold, 1);
        soundManager.altSoundIds.put(4, id);
        id = soundManager.soundPool.load(context, SoundResources.jump, 1);
        soundManager.altSoundIds.put(5, id);
    }
}
