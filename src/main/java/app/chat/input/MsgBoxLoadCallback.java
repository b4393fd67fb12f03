/*
 * Merges freshly loaded user profiles into MsgBoxFragment.msgBoxes. It first removes existing
 * entries that match contacts in recentContacts. It then wraps each contact in newContacts whose
 * user was loaded into a MsgBoxBean, appends them, and calls refreshMsgBox(true).
 */
package app.chat.input;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lannelio.woochat.entities.MsgBoxBean;
import com.lannelio.woodata.entities.UserBean;

import app.chat.data.UserCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 用户资料加载后更新消息盒子列表
public final class MsgBoxLoadCallback implements UserCache.UserListCallback {
    public final MsgBoxFragment msgBoxPanel;
    /**
     * Contacts whose existing entries are dropped; elements must be RecentContact.
     */
    public final List recentContacts;
    /**
     * Contacts to add; each one is shown only if a matching user is found.
     */
    public final List newContacts;

    public MsgBoxLoadCallback(MsgBoxFragment msgBoxPanel, List recentContacts, ArrayList newContacts) {
        this.msgBoxPanel = msgBoxPanel;
        this.recentContacts = recentContacts;
        this.newContacts = newContacts;
    }

    @Override
    public void onUsersLoaded(List< UserBean > userList) {
        // 移除已存在的联系人
        Iterator removeIter = this.recentContacts.iterator();

        while (removeIter.hasNext()) {
            RecentContact contact = (RecentContact) removeIter.next();
            // The search stops at the first matching entry, so one entry is removed per contact;
            // -1 means none matched and nothing is removed.
            int index = -1;

            for (int i = 0; i < this.msgBoxPanel.msgBoxes.size(); ++i) {
                // A match needs both the same contact id and the same session type.
                if (contact.getContactId().equals(((MsgBoxBean) this.msgBoxPanel.msgBoxes.get(i)).recentContact.getContactId()) && contact.getSessionType() == ((MsgBoxBean) this.msgBoxPanel.msgBoxes.get(i)).recentContact.getSessionType()) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                this.msgBoxPanel.msgBoxes.remove(index);
            }
        }

        // 处理消息框数据
        ArrayList<MsgBoxBean> msgBoxList = new ArrayList<>();
        Iterator processIter = this.newContacts.iterator();

        while (processIter.hasNext()) {
            RecentContact contact = (RecentContact) processIter.next();
            // Contacts with no user in userList are skipped.
            UserBean userBean = MsgBoxFragment.findUserByImId(msgBoxPanel, contact.getContactId(), userList);
            if (userBean != null) {
                MsgBoxBean msgBoxBean = new MsgBoxBean();
                msgBoxBean.recentContact = contact;
                msgBoxBean.userBean = userBean;
                msgBoxList.add(msgBoxBean);
            }
        }

        // 更新列表
        this.msgBoxPanel.msgBoxes.addAll(msgBoxList);
        // Passes true here, whereas MsgBoxListCallback refreshes with false.
        this.msgBoxPanel.refreshMsgBox(true);
    }

    /**
     * On failure msgBoxes is left untouched, since the removals only happen in onUsersLoaded.
     */
    @Override
    public void onLoadFailed() {
    }
}
