/*
 * Reacts to the end of a voice message played by AudioMessagePlayer and, while continuous playback
 * is on, moves to the next voice message in the adapter's list. On completion it resets the player
 * state, finds the current message in the list and scans forward for the first message passing
 * isAutoPlayable, then marks it read and plays it. If none is found or its attachment is not
 * downloaded, continuous playback is turned off. The error and interrupt paths call the base
 * listener first and then clear the same three fields.
 */
package app.call;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import app.chat.adapter.MessageListAdapter;

public final class PlayCompletionListener extends AudioPlayerController<IMMessage>.PlayListener {
    public final AudioMessagePlayer owner;

    public PlayCompletionListener(
            AudioMessagePlayer player, AudioPlayer audioPlayer, MessageItem target) {
        player.super(audioPlayer, target);
        owner = player;
    }

    @Override
    public final void onCompletion() {
        if (!isActive()) {
            return;
        }
        AudioMessagePlayer player = owner;

        /* State cleanup */
        player.finishPlayback();

        boolean includeExtra = false;
        if (player.playing && player.adapter != null && player.playingMessage != null) {
            MessageListAdapter adapter = player.adapter;
            IMMessage current = player.playingMessage;
            List<IMMessage> list = adapter.getData();

            /* Search current msg position. */
            int index;
            int count;
            // Linear search by equals; if the current message is no longer in the list, the next
            // scan starts from index 0.
            for (index = 0, count = list.size(); index < count; index++) {
                IMMessage msg = list.get(index);
                if (msg.equals(current)) {
                    break;
                }
            }
            if (index >= count) {
                index = 0;
            }

            /* Search next eligible audio message. */
            for (; index < count; index++) {
                IMMessage msg = list.get(index);
                if (AudioMessagePlayer.isAutoPlayable(msg)) {
                    break;
                }
            }
            if (index >= count) {
                index = -1;
            }

            if (index == -1) { // 没有语音
                player.playing = false;
                player.adapter = null;
                player.playingMessage = null;
            } else { // 播放下一条语音
                IMMessage message = list.get(index);

                AudioAttachment attachment = (AudioAttachment) message.getAttachment();
                // The next message is started through AudioMessagePlayer.instance with no
                // listener, the previous position, retry false and no delay.
                if (AudioMessagePlayer.instance != null && attachment != null) {
                    if (message.getAttachStatus() != AttachStatusEnum.transferred) { // 附件未下载完成，结束连播
                        player.playing = false;
                        player.adapter = null;
                        player.playingMessage = null;
                    } else {
                        MsgStatusEnum status = message.getStatus();
                        MsgStatusEnum target = MsgStatusEnum.read;
                        if (status != target) {
                            message.setStatus(target);
                            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                        }

                        // Set once the next message starts, so the end-of-play callback below is
                        // skipped.
                        includeExtra = true;

                        AudioMessagePlayer.instance.play(
                                message, null, player.position, false, 0);
                        // playingMessage moves to the new message so the next completion searches
                        // from it; notifyDataSetChanged refreshes the list rows.
                        player.playingMessage = list.get(index);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }

        // Reached whenever no next message was started, including when continuous playback was
        // off, so the callback from the original play call gets onEndPlay.
        if (!includeExtra) {
            if (this.callback != null) {
                this.callback.onEndPlay(player.target);
            }
            player.getClass();
        }
    }

    @Override
    public final void onError(String error) {
        if (!isActive()) {
            return;
        }
        // The base listener handles the error first; continuous playback is then stopped.
        super.onError(error);

        /* State cleanup */
        AudioMessagePlayer player = owner;
        player.playing = false;
        player.adapter = null;
        player.playingMessage = null;
    }

    @Override
    public final void onInterrupt() {
        if (!isActive()) {
            return;
        }
        super.onInterrupt();

        /* State cleanup */
        AudioMessagePlayer player = owner;
        player.playing = false;
        player.adapter = null;
        player.playingMessage = null;
    }
}
