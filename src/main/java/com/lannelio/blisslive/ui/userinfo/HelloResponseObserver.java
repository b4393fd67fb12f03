/*
 * Handles a successful say-hi request. It shows a greeting toast and swaps the say-hi button for
 * its success view. It then sends a text message with the localized greeting to the user's IM
 * account as a one-to-one session, and posts an event with the user id on the default event bus.
 */
package com.lannelio.blisslive.ui.userinfo;

import android.view.View;

import androidx.lifecycle.Observer;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.event.HelloEvent;

import app.ui.binding.UserInfoBinding2;
import app.call.SayHiSender;
import app.log.ToastUtil;

/**
 * 打招呼成功后的处理：提示、切换按钮状态、发送问候消息并广播事件。
 */
public final class HelloResponseObserver implements Observer {

    public final ItInfoActivity activity;

    public HelloResponseObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object result) {
        ToastUtil.showToastResource(R.string.nice_to_meet_you, 0);
        ((UserInfoBinding2) activity.viewBinding).sayHiButton.setVisibility(View.GONE);
        ((UserInfoBinding2) activity.viewBinding).sayHiSuccess.setVisibility(View.VISIBLE);
        // 发送打招呼文本消息
        UserBean user = activity.userBean;
        IMMessage customMessage = MessageBuilder.createTextMessage(user.imId, SessionTypeEnum.P2P, activity.getString(R.string.hi));
        // The message goes through the say-hi sender with the user's country. The send callback
        // ignores every outcome, so failures at this step are silent.
        SayHiSender.transformAndSend(customMessage, user.country, new MessageSendCallback());
        org.greenrobot.eventbus.EventBus.getDefault().post(new HelloEvent(activity.userId));
    }
}
