/*
 * Joins the recent contacts with the loaded users into MsgBoxBean entries and publishes them to
 * the MsgBoxFragment. Contacts for which findUserByImId finds no user are dropped. For each team
 * session with unread messages, it looks up the latest message and queries older messages from it,
 * handing the result to PrependMessageCallback. The fragment's msgBoxes list is replaced only
 * while the fragment is added, and the refresh indicator is finished on both success and failure.
 */
package app.chat.input;

import app.chat.data.UserCache;
import app.databinding.FragmentBinding;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lannelio.woochat.entities.MsgBoxBean;
import com.lannelio.woodata.entities.UserBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UserMergeCallback
implements UserCache.UserListCallback {

    public final MsgBoxFragment fragment;
    public final List<RecentContact> contacts;

    public UserMergeCallback(MsgBoxFragment fragment, List<RecentContact> recentContactList) {
        this.fragment = fragment;
        this.contacts = recentContactList;
    }

    @Override
    public final void onUsersLoaded(List<UserBean> userList) {
        List<MsgBoxBean> list = new ArrayList<>();
        MsgBoxBean msgBoxBean;
        UserBean userBean;
        for (RecentContact recentContact : this.contacts) {
            userBean = MsgBoxFragment.findUserByImId(this.fragment, recentContact.getContactId(), userList);
            if (userBean == null) {
                continue;
            }
            msgBoxBean = new MsgBoxBean();
            msgBoxBean.recentContact = recentContact;
            msgBoxBean.userBean = userBean;
            list.add(msgBoxBean);
        }
        // msgBoxList is staged here and set back to null after being copied into msgBoxes; if the
        // fragment is not added, it stays set.
        this.fragment.msgBoxList = list;
        Iterator<MsgBoxBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            MsgBoxBean mbb = iterator.next();
            if (mbb.recentContact.getSessionType() != SessionTypeEnum.Team) continue;
            if (mbb.recentContact.getSessionType() != SessionTypeEnum.Team || mbb.recentContact.getUnreadCount() <= 0) continue;
            ArrayList<String> arrayList = new ArrayList(1);
            arrayList.add(mbb.recentContact.getRecentMessageId());
            List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(arrayList);
            if (messages != null && messages.size() >= 1) {
                IMMessage message = messages.get(0);
                // The latest message serves as the anchor, and unreadCount - 1 older messages are
                // requested from it; e.g. 4 unread asks for 3 older messages.
                NIMClient.getService(MsgService.class).queryMessageListEx(message, QueryDirectionEnum.QUERY_OLD, mbb.recentContact.getUnreadCount() - 1, false).setCallback(new PrependMessageCallback(message));
            }
        }
        // hasLoaded is set even when the fragment is not added, so RecentContactsLoader will not
        // query again on a later init event.
        this.fragment.hasLoaded = true;
        if (fragment.isAdded()) {
            fragment.msgBoxes.clear();
            if(fragment.msgBoxList != null) {
                fragment.msgBoxes.addAll(fragment.msgBoxList);
                fragment.msgBoxList = null;
            }
            fragment.refreshMsgBox(true);
            if (fragment.listener != null) {
                fragment.listener.onRefresh();
            }
        }
        ((FragmentBinding)this.fragment.binding).refreshLayout.finishRefresh();
    }

    @Override
    public final void onLoadFailed() {
        ((FragmentBinding)this.fragment.binding).refreshLayout.finishRefresh();
    }
}
