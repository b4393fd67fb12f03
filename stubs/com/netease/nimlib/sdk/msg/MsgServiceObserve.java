// Stand-in for the NIM SDK class com.netease.nimlib.sdk.msg.MsgServiceObserve (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StubServer;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption;

import java.util.List;

/** Every observer is called on the main looper; register false removes it again. */
public class MsgServiceObserve {
    /** Messages that arrived from other accounts. */
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        StubServer.observe(StubServer.RECEIVE_MESSAGE, observer, register);
    }

    /** Recent contacts that changed (new last message or unread count). */
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        StubServer.observe(StubServer.RECENT_CONTACT, observer, register);
    }

    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        StubServer.observe(StubServer.RECENT_DELETED, observer, register);
    }

    /** A message whose status changed (sent, failed, read...). */
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        StubServer.observe(StubServer.MSG_STATUS, observer, register);
    }

    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        StubServer.observe(StubServer.ATTACHMENT_PROGRESS, observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        StubServer.observe(StubServer.CUSTOM_NOTIFICATION, observer, register);
    }

    /** A message this account deleted for itself on another device. */
    public void observeDeleteMsgSelf(Observer<IMMessage> observer, boolean register) {
        StubServer.observe(StubServer.DELETE_SELF, observer, register);
    }

    public void observeDeleteMsgSelfBatch(Observer<List<IMMessage>> observer, boolean register) {
        StubServer.observe(StubServer.DELETE_SELF_BATCH, observer, register);
    }

    /** Session histories this account cleared on another device. */
    public void observeDeleteSessionHistoryMsgs(Observer<List<SessionMsgDeleteOption>> observer, boolean register) {
        StubServer.observe(StubServer.DELETE_SESSION_HISTORY, observer, register);
    }
}
