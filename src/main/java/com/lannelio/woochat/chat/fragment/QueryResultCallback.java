/*
 * Handles the result of queryMessageStatus. The message is marked failed and, when the lookup
 * failed or found nothing, saved locally with the current time; the SendCallback is then told
 * through onResultReady and then onCheckComplete.
 */
package com.lannelio.woochat.chat.fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public final class QueryResultCallback extends RequestCallbackWrapper {
    public final MessageSendUtils sendUtils;
    public final IMMessage message;

    public QueryResultCallback(MessageSendUtils sendUtils, IMMessage message) {
        super();
        this.sendUtils = sendUtils;
        this.message = message;
    }

    @Override
    public final void onResult(int code, Object result, Throwable exception) {
        List list = (List) result;
        // The status is set to fail whatever the result. For example, code 200 with one match
        // marks only this in-memory message failed and saves nothing.
        this.message.setStatus(MsgStatusEnum.fail);
        // Saved only when the code is not 200 or no message with that UUID exists.
        if (code != 200 || list == null || list.size() == 0) {
            NIMClient.getService(MsgService.class)
                    .saveMessageToLocalEx(this.message, false, System.currentTimeMillis());
        }
        MessageSendUtils.SendCallback callback = this.sendUtils.listener;
        if (callback != null) {
            callback.onResultReady();
            // The listener is read from the field again, so onCheckComplete goes to whatever
            // listener is set at that moment.
            this.sendUtils.listener.onCheckComplete();
        }
    }
}
