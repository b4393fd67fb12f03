/*
 * IM request callback that ignores success, error codes and exceptions alike, so a send through it
 * reports nothing to the user.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * 消息发送回调（空实现，静默处理成功/失败）。
 */
public final class MessageSendCallback implements RequestCallback {

    @Override
    public final void onSuccess(Object result) {
        // no-op
    }

    @Override
    public final void onFailed(int errorCode) {
        // no-op
    }

    @Override
    public final void onException(Throwable exception) {
        // no-op
    }
}
