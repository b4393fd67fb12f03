/*
 * Handles the outcome of a gift purchase from the gift panel. On success it deducts the gift price
 * from the balance kept in panel.pageIndex and updates the diamond label. It then builds a
 * one-to-one custom gift message from the server response and passes it to the panel view to send.
 * On failure, error code 9 opens the diamond recharge screen and any other code shows a toast.
 * Messages are reloaded in both cases.
 */
package app.chat.input;

import android.content.Intent;
import android.widget.TextView;

import app.analytics.Analytics;

import app.chat.data.GiftManager;

import com.lannelio.blisslive.R;

import state.AppStateHolder;

import app.log.ToastUtil;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.atcholder.CustomMsgSendGiftAttachment;
import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woodata.entities.response.SendGiftRe;

// 礼物发送回调
public final class GiftSendCallback implements GiftManager.SendGiftCallback {
    public final GiftPanel panel;

    public GiftSendCallback(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSendSuccess(SendGiftRe response) {
        // 更新可用钻石
        panel.pageIndex -= panel.currentGift.price;
        if (panel.pageIndex < 0){
            panel.pageIndex =0;
        }
        ((TextView) panel.binding.diamondText).setText(String.valueOf(panel.pageIndex));
        // 创建礼物消息
        CustomMsgSendGiftAttachment attachment = new CustomMsgSendGiftAttachment(response.iconUrl, response.userGiftName, Long.valueOf(response.giftId), Integer.valueOf(response.diamond), response.userGiftDesc, Long.valueOf(response.integral), response.anchorGiftName, response.anchorGiftDesc, response.dynamicEffects);
        // Addressed to the chat partner's IM id as a P2P session; the attachment fields all come
        // from the server response.
        IMMessage message = MessageBuilder.createCustomMessage(panel.user.imId, SessionTypeEnum.P2P, attachment);
        panel.panelView.reSendMessage(message);
        panel.panelView.reloadMessages();
    }

    @Override
    public void onSendFail(int errorCode, Throwable error) {

        // Only code 9 opens recharge, after setting the page source chat_gift_send; every other
        // code shows the net_broken string.
        if (errorCode == 9) {
            // 跳转到充值页面
            AppStateHolder.Holder.INSTANCE.mainPushHandler.getClass();
            Analytics.Holder.instance.pageSource = "chat_gift_send";
            Intent intent = new Intent("com.lannelio.blisslive.diamondrecharge");
            panel.activity.startActivity(intent);
        } else {
            // 显示错误提示
            ToastUtil.showToastResource(R.string.net_broken, 0);
        }

        // Runs after either branch.
        panel.panelView.reloadMessages();

    }
}
