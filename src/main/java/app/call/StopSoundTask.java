/*
 * Stops and releases the shared ringtone player held by Alerter and clears the field.
 */
package app.call;

import android.media.MediaPlayer;
import android.util.Log;

public final class StopSoundTask implements Runnable {
    @Override
    public final void run() {
        Alerter instance = Alerter.getInstance();
        Log.d("NotificationSoundPlayer", "stop");
        MediaPlayer player = instance.ringtonePlayer;
        // The null check makes a second run do nothing once the player has been released and
        // cleared.
        if (player != null) {
            player.stop();
            instance.ringtonePlayer.release();
            instance.ringtonePlayer = null;
        }
    }
}
