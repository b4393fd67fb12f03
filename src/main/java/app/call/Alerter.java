/*
 * Plays the device's default notification sound once and runs a single one-second vibration,
 * through one lazily created shared instance whose Context comes from the application context
 * holder. The sound player is kept in a field, so a second playRingtone call while the sound is
 * still playing does nothing, while vibrate fetches the system vibrator again on each call.
 */
package app.call;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

public final class Alerter {
    /**
     * 单例实例
     */
    public static Alerter instance = null;
    public Vibrator vibrator;
    public MediaPlayer ringtonePlayer;
    public final Context context;

    public Alerter() {
        this.context = AppContextHolder.InstanceHolder.instance.context;
    }

    public static Alerter getInstance() {
        if (instance == null) {
            synchronized (Alerter.class) {
                if (instance == null) {
                    instance = new Alerter();
                }
            }
        }
        return instance;
    }

    /**
     * 播放铃声
     */
    public final void playRingtone() {
        try {
            //播放铃声
            MediaPlayer it = ringtonePlayer;
            // Returning here keeps a sound that is already playing from being restarted or
            // overlapped by a second player.
            if (it != null && it.isPlaying()) {
                return;
            }
            Context context = this.context;
            // The value 2 is RingtoneManager.TYPE_NOTIFICATION, so this picks the default
            // notification sound; a null URI means none is set and nothing plays.
            Uri url = RingtoneManager.getActualDefaultRingtoneUri(context, 2);
            if (url == null) {
                return;
            }
            ringtonePlayer = MediaPlayer.create(this.context, url);
            MediaPlayer player = this.ringtonePlayer;
            if (player == null) {
                return;
            }

            player.setLooping(false);

            try {
                player.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }

            player.start();

        } catch (Exception e) {
        }
    }

    public final void vibrate() {
        Context context = this.context;
        vibrator = (Vibrator) context.getSystemService("vibrator");
        Vibrator current = this.vibrator;

        if (current.hasVibrator()) {
            // The pattern waits 0 ms and then vibrates for 1000 ms; repeat index -1 plays it once
            // without looping.
            long[] pattern = new long[]{0L, 1000L};
            current = this.vibrator;
            current.vibrate(pattern, -1);
        }
    }
}
