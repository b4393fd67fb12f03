/*
 * Gives MsgService.sendMessage a callback that ignores success, error codes and exceptions alike.
 */
package app.chat.input;

import com.netease.nimlib.sdk.RequestCallback;

// 空发送回调
public final class EmptySendCallback implements RequestCallback<Void> {
    @Override
    public void onSuccess(Void value) {
    }

    @Override
    public void onFailed(int errorCode) {
    }

    @Override
    public void onException(Throwable t) {
    }

}
