/*
 * A process-wide ringer for the call screens. play() first stops any current sound, records the
 * requested type in playing, then loops the device's default ringtone through a new MediaPlayer.
 * stop() clears the type and releases the player. Both methods are synchronized on the single
 * instance, so a play and a stop from different threads never interleave.
 */
package com.lannelio.woochat.agora.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import app.log.AppContext;

/**
 * Plays the ring of the call screens, looping, until stop() or another play(). The sound is the
 * device's ringtone.
 */
public final class AVChatSoundPlayer {
    public enum RingerTypeEnum {
        RING
    }

    private static final AVChatSoundPlayer INSTANCE = new AVChatSoundPlayer();

    private MediaPlayer player;
    public RingerTypeEnum playing;

    public static AVChatSoundPlayer instance() {
        return INSTANCE;
    }

    public static AVChatSoundPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void play(RingerTypeEnum type) {
        // Stopping first keeps at most one player alive, so a second play restarts the ring
        // instead of layering two.
        stop();
        playing = type;
        Context context = AppContext.InstanceHolder.instance.application;
        Uri uri = context == null ? null : RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        // With no application context or no default ringtone set, play returns silently while
        // playing still holds the type.
        if (uri == null) {
            return;
        }
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // player is assigned only after start succeeds, so a failure in setDataSource or
            // prepare leaves it null.
            player = mediaPlayer;
        } catch (Exception e) {
            player = null;
        }
    }

    public synchronized void stop() {
        playing = null;
        if (player != null) {
            // stop can throw IllegalStateException in some player states; release still runs after
            // it.
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }
}
