/*
 * Message-send callback that supplies the peer's user id. The id is read from the activity's
 * current user bean each time it is asked for, and 0 is returned while that bean is null. Its
 * other callbacks do nothing.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.fragment.MessageSendUtils;
import com.lannelio.woodata.entities.UserBean;

/**
 * 消息发送回调，提供对端用户 ID（用户为空时返回 0）。
 */
public final class PeerUserSendCallback implements MessageSendUtils.SendCallback {

    public final UserInfoRenderer host;

    public PeerUserSendCallback(UserInfoRenderer host) {
        this.host = host;
    }

    @Override
    public final long getUserId() {
        UserBean peer = host.activity.userBean;
        return peer != null ? peer.userId : 0L;
    }

    @Override
    public final void onMessagePrepared(IMMessage message) {
        // no-op
    }

    @Override
    public final void onResultReady() {
        // no-op
    }

    @Override
    public final void onCheckComplete() {
        // no-op
    }
}
