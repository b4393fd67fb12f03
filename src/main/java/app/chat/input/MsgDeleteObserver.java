/*
 * Handles a delete event that carries a list of messages. It deletes them from the local chat
 * history through MsgService, then removes each matching item from the presenter's adapter. It
 * also collects the messages whose uuids are not among the presenter's withdrawnMessages. The
 * event object must be a List<IMMessage>; any other type fails the cast.
 */
package app.chat.input;

import util.ViewFinder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class MsgDeleteObserver
implements Observer, Serializable {
    public final MessageListPresenter owner;

    public MsgDeleteObserver(MessageListPresenter o) {
        this.owner = o;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onEvent(Object event) {
        List<IMMessage> msgList = (List<IMMessage>) event;
        NIMClient.getService(MsgService.class).deleteChattingHistory(msgList, true);
        List<IMMessage> l = new ArrayList<>();
        Set<String> withdrawMsgIdSet = ViewFinder.toUuidSet(this.owner.withdrawnMessages);
        boolean b;
        for (IMMessage msg : msgList) {
            b = withdrawMsgIdSet.contains(msg.getUuid());
            if (b) {
                continue;
            }
            l.add(msg);
        }
        // refresh
        BaseQuickAdapter adapter = this.owner.adapter;
        // Adapter items are matched by uuid, so an item that is a different object with the same
        // uuid as a deleted message is removed too.
        if (!ViewFinder.isEmpty(msgList)) {
            List<Integer> indexes = new ArrayList<>(msgList.size());
            Set<String> uuids = ViewFinder.toUuidSet(msgList);
            List<IMMessage> data = adapter.getData();
            int i = 0;
            for (IMMessage element : data) {
                if (uuids.contains(element.getUuid())) {
                    indexes.add(i);
                }
                ++i;
            }
            if (!indexes.isEmpty()) {
                // Positions are removed from last to first so a removal never shifts a position
                // still waiting; e.g. indexes [2, 5] remove 5 first, then 2.
                i = indexes.size() - 1;
                while (i >= 0) {
                    final int position = indexes.get(i);
                    IMMessage imMessage = data.get(position);
                    adapter.removeAt(position);
                    --i;
                }
            }
        }
    }
}
