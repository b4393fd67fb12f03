/*
 * Re-runs AudioMessagePlayer.play for a stored message once a NIM request finishes, whatever its
 * result code or error. The call passes retry true, which saves the position as retryPosition, and
 * a fixed 500 ms delay before playback starts.
 */
package app.call;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** 播放延迟重试 */
public final class PlayRetryCallback extends RequestCallbackWrapper<Object> {
    public final IMMessage message;
    public final AudioPlayerController.PlaybackCallback callback;
    public final int position;
    public final long delayMillis;
    public final AudioMessagePlayer owner;

    public PlayRetryCallback(
            AudioMessagePlayer owner,
            IMMessage record,
            AudioPlayerController.PlaybackCallback listener,
            int position) {
        this.owner = owner;
        message = record;
        callback = listener;
        this.position = position;
        delayMillis = 500L;
    }

    @Override
    public final void onResult(int code, Object result, Throwable error) {
        owner.play(message, callback, position, true, delayMillis);
    }
}
