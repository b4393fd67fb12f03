/*
 * Renders a voice message bubble and drives its playback through the shared AudioMessagePlayer.
 * bindContentView shows the rounded length, an unread dot on received messages not yet read, and
 * the playing state. isPlaying asks whether the player's active target holds this same message. A
 * tap either stops playback, or fills the player with this adapter and message, starts it and
 * refreshes the list. The playback callbacks then select the icon or refresh the list again.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import com.lannelio.blisslive.R;
import app.call.AudioMessagePlayer;
import app.call.AudioPlayerController;
import app.call.MessageHolder;
import app.call.MessageItem;
import app.chat.adapter.BaseMessageItem;

/**
 * Voice message bubble: its length in seconds, an unread dot on received ones, and a tap that
 * plays it (or stops it while it plays). Unread voice messages after it play on in turn.
 */
public class MsgViewHolderAudio extends BaseMessageItem implements AudioPlayerController.PlaybackCallback {
    public ImageView playIcon;
    public TextView durationText;
    public View unreadDot;

    @Override
    public View getContentView() {
        return LayoutInflater.from(context).inflate(R.layout.woo_im_msg_item_audio, null, false);
    }

    @Override
    public void inflateContentView() {
        playIcon = (ImageView) findViewById(R.id.message_item_audio_playing_animation);
        durationText = (TextView) findViewById(R.id.message_item_audio_duration);
        unreadDot = findViewById(R.id.message_item_audio_unread_indicator);
    }

    @Override
    public void bindContentView() {
        AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        // Duration is in milliseconds and is rounded to the nearest second: 1499 ms gives 1, and
        // 1500 ms gives 2.
        long seconds = (attachment.getDuration() + 500) / 1000;
        durationText.setText(context.getString(R.string.audio_duration, seconds));
        unreadDot.setVisibility(isReceivedMessage() && message.getStatus() != MsgStatusEnum.read ? View.VISIBLE : View.GONE);
        playIcon.setSelected(isPlaying());
    }

    /** True while this bubble's message is the one playing. */
    public boolean isPlaying() {
        AudioMessagePlayer player = AudioMessagePlayer.getInstance();
        // Matching by message rather than by view keeps the state right when a different holder
        // binds this message.
        return player.isActive() && player.target instanceof MessageHolder
                && ((MessageHolder) player.target).message.isTheSame(message);
    }

    @Override
    public void onItemClick() {
        AudioMessagePlayer player = AudioMessagePlayer.getInstance();
        if (isPlaying()) {
            player.stopPlayback();
            return;
        }
        // playing, adapter and playingMessage are filled in before play(), so the player holds
        // this list and message from the moment playback begins.
        player.playing = true;
        player.adapter = adapter;
        player.playingMessage = message;
        player.play(message, this, 0, false, 0);
        // Refreshing the whole list rebinds every bubble, so a bubble that was playing before gets
        // its icon recomputed too.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAudioControllerReady(MessageItem target) {
        playIcon.setSelected(true);
    }

    @Override
    public void onEndPlay(MessageItem target) {
        // The refresh lets bindContentView recompute each icon from isPlaying once playback ends.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPlaying(MessageItem target, long position) {
    }
}
