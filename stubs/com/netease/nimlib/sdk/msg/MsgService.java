// Stand-in for the NIM SDK class com.netease.nimlib.sdk.msg.MsgService (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.StubServer;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/** Messages and recent contacts of the logged-in account, kept by StubServer. */
public class MsgService {
    /** Chatting with nobody: every incoming message counts as unread. */
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        StubServer.attachmentParser = parser;
    }

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        return StubServer.send(message, resend);
    }

    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        return StubServer.sendNotification(notification);
    }

    /** Stores the message on this device only; notify reports it to observeReceiveMessage. */
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        return StubServer.saveLocal(message, notify, message.getTime() > 0 ? message.getTime() : System.currentTimeMillis());
    }

    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        return StubServer.saveLocal(message, notify, time);
    }

    public void updateIMMessageStatus(IMMessage message) {
        StubServer.update(message);
    }

    public void updateIMMessage(IMMessage message) {
        StubServer.update(message);
    }

    /** Up to limit messages of the anchor's session, older or newer than the anchor (a time of 0 means now). */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        return StubServer.done(StubServer.query(anchor, 0L, direction, limit, null, asc));
    }

    /** The server's history of the session; the stand-in's server and this device keep the same store. */
    public InvocationFuture<List<IMMessage>> pullMessageHistoryExType(IMMessage anchor, long toTime, int limit, QueryDirectionEnum direction, MsgTypeEnum[] types, boolean persist, boolean persistClear) {
        return StubServer.done(StubServer.query(anchor, toTime, direction, limit, types, true));
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        return StubServer.byUuid(uuids);
    }

    public InvocationFuture<List<IMMessage>> queryMessageListByUuid(List<String> uuids) {
        return StubServer.done(StubServer.byUuid(uuids));
    }

    public void deleteChattingHistory(IMMessage message, boolean ignore) {
        StubServer.delete(java.util.Collections.singletonList(message));
    }

    public void deleteChattingHistory(List<IMMessage> messages, boolean ignore) {
        StubServer.delete(messages);
    }

    /** Deletes the session's messages with startTime <= time <= endTime. */
    public void deleteRangeHistory(String sessionId, SessionTypeEnum sessionType, long startTime, long endTime) {
        StubServer.deleteRange(sessionId, sessionType, startTime, endTime);
    }

    public void clearChattingHistory(String sessionId, SessionTypeEnum sessionType, boolean sync) {
        StubServer.deleteRange(sessionId, sessionType, 0L, Long.MAX_VALUE);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts(int limit) {
        return StubServer.done(StubServer.recents(limit));
    }

    public RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        return StubServer.recent(contactId, sessionType);
    }

    public void deleteRecentContact(RecentContact contact) {
        StubServer.deleteRecent(contact.getContactId(), contact.getSessionType());
    }

    public void deleteRecentContact2(String contactId, SessionTypeEnum sessionType) {
        StubServer.deleteRecent(contactId, sessionType);
    }

    public void clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
        StubServer.clearUnread(contactId, sessionType);
    }

    /** The session shown on screen: its incoming messages are read at once and raise no unread count. */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        StubServer.chatting(account, sessionType);
    }
}
