/*
 * Declares what a message-box screen provides: contact titles, attachment text, adding entries,
 * and hooks for refresh, data and unread-count changes.
 */
package app.chat.input;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lannelio.woochat.entities.MsgBoxBean;

// 消息盒子回调接口
public interface MsgBoxCallback {
    String getContactTitle(RecentContact contact);
    String getAttachmentText(MsgAttachment attachment);
    void addMsgBox(MsgBoxBean msgBox);
    void onRefresh();
    void onDataChanged();
    void onUnreadChanged(int unreadCount);
}
