/*
 * Handles the server reply to paying for a private photo in a chat. On success it stores the
 * unlocked photo URL and the stones spent in the message's local extension, saves the message,
 * refreshes its rows in the chat list, sends a custom P2P message referencing the original uuid,
 * and opens the photo viewer. A null response or a failed request shows a failure toast, except
 * error code 9, which opens the recharge screen instead. All UI work goes through the
 * ConsumePhotoHolder given to the constructor.
 */
package app.call;

import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.atcholder.CustomConsumePriPhotoAttachment;
import app.call.ConsumePhotoHolder;
import com.lannelio.woodata.entities.response.ConsumeStoneByPrivatePhotoRsp;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.ui.ScanImageActivity;

import app.log.ToastUtil;
import com.lannelio.blisslive.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ConsumePrivatePhotoCallback extends HttpResponeListenerImpl {

    /**
     * Typed as ConsumePhotoListener but only ever assigned a ConsumePhotoHolder by the
     * constructor, which is why the casts below hold.
     */
    public final ConsumePhotoListener listener;

    public ConsumePrivatePhotoCallback(ConsumePhotoHolder consumePhotoHolder) {
        this.listener = consumePhotoHolder;
    }

    @Override
    public final void onSuccess(String str, Object obj) {
        ConsumeStoneByPrivatePhotoRsp consumeStoneByPrivatePhotoRsp = (ConsumeStoneByPrivatePhotoRsp) obj;
        if (consumeStoneByPrivatePhotoRsp != null) {
            ConsumePhotoHolder holder = (ConsumePhotoHolder) this.listener;
            IMMessage iMMessage = holder.message;
            // An existing extension map is kept and extended, so other local keys survive; only a
            // missing map is replaced with a new one.
            Map localExtension = iMMessage.getLocalExtension();
            if (localExtension == null) {
                localExtension = new HashMap();
            }
            localExtension.put("privatePhotoUrl", consumeStoneByPrivatePhotoRsp.privatePhotoUrl);
            localExtension.put("buydiamonds", Integer.valueOf(consumeStoneByPrivatePhotoRsp.consumedStone));
            iMMessage.setLocalExtension(localExtension);
            ((MsgService) NIMClient.getService(MsgService.class)).updateIMMessage(iMMessage);
            // i follows the adapter position of each item, so every row whose uuid matches,
            // duplicates included, is refreshed at its own position.
            int i = 0;
            // Refresh every list item that shows the unlocked message
            Iterator it = holder.fragment.messagePanel.adapter.getData().iterator();
            while (it.hasNext()) {
                if (iMMessage.getUuid().equals(((IMMessage) it.next()).getUuid())) {
                    holder.fragment.messagePanel.adapter.notifyItemChanged(i);
                }
                i++;
            }
            // The custom message carries the original message uuid with the increased score and
            // the stones consumed, and is sent to the chat's peer account.
            CustomConsumePriPhotoAttachment customConsumePriPhotoAttachment = new CustomConsumePriPhotoAttachment(iMMessage.getUuid(), consumeStoneByPrivatePhotoRsp.increasedScore, consumeStoneByPrivatePhotoRsp.consumedStone);
            holder.fragment.reSendMessage(MessageBuilder.createCustomMessage(holder.fragment.account, SessionTypeEnum.P2P, customConsumePriPhotoAttachment));
            ToastUtil.showToastResource(R.string.consumePriPhotoSuccess, 0);
            ArrayList arrayList = new ArrayList();
            arrayList.add(consumeStoneByPrivatePhotoRsp.privatePhotoUrl);
            // Opens the viewer on the single unlocked URL, starting at index 0.
            ScanImageActivity.start(holder.fragment.getContext(), arrayList, 0);
            return;
        }
        // A null response is treated as a failure.
        ConsumePhotoHolder holder2 = (ConsumePhotoHolder) this.listener;
        holder2.getClass();
        ToastUtil.showToastResource(R.string.consumePriPhotoFailed, 0);
    }

    @Override
    public final void onFailure(String str, int i, Throwable th) {
        ConsumePhotoListener currentListener = this.listener;
        th.getMessage();
        ConsumePhotoHolder holder = (ConsumePhotoHolder) currentListener;
        holder.getClass();
        // Code 9: not enough diamonds, open the recharge screen
        if (i == 9) {
            Intent intent = new Intent("com.lannelio.blisslive.diamondrecharge");
            holder.fragment.startActivity(intent);
            return;
        }
        ToastUtil.showToastResource(R.string.consumePriPhotoFailed, 0);
    }
}
