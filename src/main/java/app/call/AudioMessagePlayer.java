/*
 * Plays voice messages one at a time on top of AudioPlayerController, using the inherited target,
 * player, state, callback, position and progress handler. play checks that external storage is
 * mounted when the message store lives there, stops any current playback, builds a new AudioPlayer
 * for the attachment's local file and wires a PlayCompletionListener to it. It then marks an
 * incoming unread voice message as read. The playing, adapter and playingMessage fields track
 * continuous playback through a message list; PlayCompletionListener reads them and clears them.
 */
package app.call;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.adapter.MessageListAdapter;
import com.lannelio.blisslive.R;
import app.log.ToastUtil;
import device.DeviceIds;
import storage.StorageHelper;

public final class AudioMessagePlayer extends AudioPlayerController<IMMessage> {
    public static AudioMessagePlayer instance = null;

    /**
     * True while continuous playback through adapter's list is running; PlayCompletionListener
     * sets it false and nulls adapter and playingMessage when the run ends.
     */
    public boolean playing = false;
    public MessageListAdapter adapter;
    public IMMessage playingMessage = null;

    public AudioMessagePlayer(Context context) {
        super(context);
    }

    public static AudioMessagePlayer getInstance() {
        AudioMessagePlayer singleton;
        singleton = instance;
        if (singleton == null) {
            synchronized (AudioMessagePlayer.class) { // 双重检查，线程安全的懒加载
                singleton = instance;
                if (singleton == null) {
                    instance =
                            singleton = new AudioMessagePlayer(DeviceIds.appContext);
                }
            }
        }
        return singleton;
    }

    /**
     * True only for an incoming audio message whose attachment has finished downloading and that
     * is not yet read. Both the auto-advance in PlayCompletionListener and the read marking in
     * play use this test.
     */
    public static boolean isAutoPlayable(IMMessage message) {
        return message.getMsgType() == MsgTypeEnum.audio
                && message.getDirect() == MsgDirectionEnum.In
                && message.getAttachStatus() == AttachStatusEnum.transferred
                && message.getStatus() != MsgStatusEnum.read;
    }

    public final void play(
            IMMessage record,
            PlaybackCallback listener,
            int position,
            boolean retry,
            long delayMillis) {
        // Lazily creates the shared StorageHelper under its class lock before rootPath is read.
        StorageHelper storageHelper;
        synchronized (StorageHelper.class) {
            if (StorageHelper.instance == null) {
                StorageHelper.instance = new StorageHelper();
            }
            storageHelper = StorageHelper.instance;
        }
        String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        // 存储目录位于外部存储时，要求外部存储已挂载
        boolean mounted = !storageHelper.rootPath.startsWith(externalRoot)
                || Environment.getExternalStorageState().equals("mounted");
        // Example: a rootPath under the external root while the storage state is not mounted gives
        // mounted false, so a toast is shown and nothing plays.
        if (!mounted) {
            ToastUtil.showToastResource(R.string.sdcard_not_exist_error, 0);
        } else {
            boolean changed;

            MessageHolder viewHolder = new MessageHolder(record);

            AudioAttachment attachment = (AudioAttachment) record.getAttachment();
            String path = attachment.getPath();
            doStart:
            {
                // An empty attachment path skips setup and leaves changed false, so the message is
                // also not marked read.
                if (!TextUtils.isEmpty(path)) {
                    // Any playback in progress is stopped first; if it was the same message, the
                    // call acts as a toggle and ends with nothing playing.
                    if (isActive()) {
                        stopPlayback();
                        MessageHolder current = (MessageHolder) target;
                        // 同一条消息不重复播放
                        if (current.message.isTheSame(viewHolder.message)) {
                            changed = false;
                            break doStart;
                        }
                    }
                    // State 0 while the new player is built, then 1 once the delayed start is
                    // posted; stopPlayback calls player.stop() only in state 2 and in state 1
                    // cancels the posted progressRunnable instead.
                    state = 0;
                    target = viewHolder;

                    player = new AudioPlayer(context);
                    player.setDataSource(path);

                    MessageItem target = this.target;
                    this.callback = listener;
                    PlayListener playListener =
                            new PlayCompletionListener(this, this.player, target);
                    playListener.callback = listener;
                    this.player.setOnPlayListener(playListener);

                    // Only retry calls, such as the one from PlayRetryCallback, record
                    // retryPosition; position is updated on every call.
                    if (retry) {
                        retryPosition = position;
                    }
                    this.position = position;

                    // Playback does not start here: progressRunnable runs after delayMillis, which
                    // is 0 from auto-advance and 500 from PlayRetryCallback.
                    handler.postDelayed(progressRunnable, delayMillis);
                    state = 1;

                    if (listener != null) {
                        listener.onAudioControllerReady(target);
                    }
                    changed = true;
                    break doStart;
                }
                changed = false;
            }

            if (changed) {
                // Read marking happens only after a new playback was set up, and the status is
                // written back through MsgService so it is stored.
                if (isAutoPlayable(record)) {
                    record.setStatus(MsgStatusEnum.read);
                    NIMClient.getService(MsgService.class).updateIMMessageStatus(record);
                }
            }
        }
    }

    /**
     * In state 1 the delayed start has not run yet, so the runnable is removed and the callback
     * gets onEndPlay directly; states other than 1 and 2 do nothing.
     */
    public final void stopPlayback() {
        int stage = state;
        if (stage == 2) {
            player.stop();
        } else if (stage == 1) {
            handler.removeCallbacks(progressRunnable);
            finishPlayback();
            if (callback != null) {
                callback.onEndPlay(target);
            }
        }
    }
}
