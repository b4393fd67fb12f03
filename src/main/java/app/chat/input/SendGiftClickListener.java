/*
 * Sends the selected gift when the button is clicked. It shows a loading state, hides the panel's
 * root view and asks GiftManager to send, with GiftSendCallback handling the reply. A click with
 * no gift selected does nothing.
 */
package app.chat.input;

import android.view.View;

import app.chat.data.GiftManager;

import com.lannelio.blisslive.R;

import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woodata.entities.request.SendGiftReq;

// 发送礼物点击监听器
public final class SendGiftClickListener implements View.OnClickListener {
    public final GiftPanel panel;

    public SendGiftClickListener(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        //填写发送礼物接口信息
        if (panel.currentGift != null) {
            // The request carries the recipient's string user id and the selected gift's id.
            SendGiftReq request = new SendGiftReq(panel.user.userStringId, panel.currentGift.id);

            panel.panelView.showLoading(R.string.send);
            // The panel is hidden before the request; GiftSendCallback does not show it again.
            panel.binding.rootView.setVisibility(View.GONE);

            // The activity's toString is passed as the request tag.
            GiftManager.InstanceHolder.instance.sendGift(panel.activity.toString(), request, new GiftSendCallback(panel));
        }
    }
}
