// Stand-in for the NIM SDK's servers and local database (not an SDK class): the in-memory store behind the NIM stand-in services, and the public entry points through which a test or run acts as another account.
package com.netease.nimlib.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.app.AppForegroundWatcherCompat;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelStatus;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.constant.InviteAckStatus;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCloseEvent;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SessionMsgDeleteOption;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * One process-wide store: accounts and tokens, profiles, every account's messages and recent
 * contacts, signalling channels and invites. The client (this app) is the logged-in account; any
 * other account is driven through the public static methods below, which deliver to the
 * registered observers on the main looper as a push from the server would.
 */
public final class StubServer {
    public static final String ONLINE_STATUS = "onlineStatus";
    public static final String INIT_COMPLETE = "initComplete";
    public static final String USER_INFO = "userInfo";
    public static final String RECEIVE_MESSAGE = "receiveMessage";
    public static final String RECENT_CONTACT = "recentContact";
    public static final String RECENT_DELETED = "recentDeleted";
    public static final String MSG_STATUS = "msgStatus";
    public static final String ATTACHMENT_PROGRESS = "attachmentProgress";
    public static final String CUSTOM_NOTIFICATION = "customNotification";
    public static final String DELETE_SELF = "deleteSelf";
    public static final String DELETE_SELF_BATCH = "deleteSelfBatch";
    public static final String DELETE_SESSION_HISTORY = "deleteSessionHistory";
    public static final String SIGNALLING_ONLINE = "signallingOnline";

    /** Error codes of the signalling calls. */
    public static final int CHANNEL_NOT_EXIST = 10404;
    public static final int CHANNEL_NAME_EXISTS = 10405;
    public static final int ALREADY_IN_CHANNEL = 10407;
    public static final int INVITE_NOT_EXIST = 10408;
    public static final int INVITE_REJECTED = 10409;
    public static final int INVITE_ACCEPTED = 10410;

    public static MsgAttachmentParser attachmentParser;
    public static MixPushMessageHandler pushHandler;

    private static Context context;
    private static SDKOptions options;
    private static boolean initialized;
    private static String account;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static String chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
    private static SessionTypeEnum chattingType = SessionTypeEnum.None;

    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, NimUserInfo> users = new HashMap<>();
    /** "owner|account": profiles an account's device holds. */
    private static final Set<String> localUsers = new HashSet<>();
    /** "owner|account": accounts an owner blacklisted. */
    private static final Set<String> blacklist = new HashSet<>();
    private static final List<Msg> messages = new ArrayList<>();
    /** "owner|type|sessionId" to the recent contact. */
    private static final Map<String, Contact> recents = new LinkedHashMap<>();
    private static final List<CustomNotification> notifications = new ArrayList<>();
    private static final Map<String, ChannelBaseInfo> channels = new HashMap<>();
    private static final Map<String, List<String>> members = new HashMap<>();
    private static final List<Invite> invites = new ArrayList<>();
    private static final Map<String, List<Observer>> observers = new HashMap<>();

    private StubServer() {
    }

    // ---------------------------------------------------------------- test and run entry points

    /** Lets an account log in with this token (what the app's server does when it issues IM credentials). */
    public static synchronized void registerAccount(String account, String token) {
        tokens.put(account, token);
    }

    /** Sets an account's profile on the server; a logged-in client is told through observeUserInfoUpdate. */
    public static synchronized NimUserInfo putUser(String account, String name, String avatar) {
        NimUserInfo info = new NimUserInfo(account, name, avatar);
        users.put(account, info);
        if (isOnline() && (account.equals(StubServer.account) || localUsers.contains(key(StubServer.account, account)))) {
            emit(USER_INFO, Collections.singletonList(info));
        }
        return info;
    }

    /** The logged-in account signs in somewhere else: the status goes to KICKOUT and the client is logged out. */
    public static synchronized void kickOut() {
        if (account != null) {
            account = null;
            setStatus(StatusCode.KICKOUT);
        }
    }

    /** Another account sends a text message to the given account (normally the logged-in one). */
    public static IMMessage receiveText(String from, String to, String text) {
        Msg msg = new Msg(to, SessionTypeEnum.P2P, MsgTypeEnum.text);
        msg.content = text;
        return receive(from, msg);
    }

    /** Another account sends an image, audio or video file (duration in milliseconds, 0 for images). */
    public static IMMessage receiveFile(String from, String to, MsgTypeEnum type, File file, long duration) {
        Msg msg = new Msg(to, SessionTypeEnum.P2P, type);
        if (type == MsgTypeEnum.image) {
            msg.attachment = new ImageAttachment(file, null);
        } else if (type == MsgTypeEnum.audio) {
            msg.attachment = new AudioAttachment(file, duration);
        } else {
            msg.attachment = new VideoAttachment(file, duration, 0, 0, null);
        }
        return receive(from, msg);
    }

    /**
     * Another account sends a message built with MessageBuilder (its sessionId names the receiver).
     * Returns the receiver's copy, or null when the receiver blacklisted the sender.
     */
    public static synchronized IMMessage receive(String from, IMMessage message) {
        Msg msg = (Msg) message;
        NimUserInfo sender = users.get(from);
        msg.owner = from;
        msg.fromAccount = from;
        msg.fromNick = sender == null ? null : sender.getName();
        msg.direct = MsgDirectionEnum.Out;
        msg.status = MsgStatusEnum.success;
        msg.time = now();
        store(msg);
        return arrive(wire(msg, msg.sessionId));
    }

    /** Another account sends a custom notification (a command, not stored) to the given account. */
    public static synchronized CustomNotification receiveNotification(String from, String to, String content) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(from);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setFromAccount(from);
        notification.setContent(content);
        notification.setTime(now());
        if (blacklist.contains(key(to, from))) {
            return null;
        }
        notifications.add(notification);
        if (to.equals(account) && isOnline()) {
            emit(CUSTOM_NOTIFICATION, notification);
        }
        return notification;
    }

    /** The peer read this client's messages to it: they become remote-read and are reported through observeMsgStatus. */
    public static synchronized void readByPeer(String peer) {
        for (Msg m : messages) {
            if (m.owner.equals(account) && m.sessionId.equals(peer) && m.direct == MsgDirectionEnum.Out && !m.remoteRead) {
                m.remoteRead = true;
                emit(MSG_STATUS, m);
            }
        }
    }

    /** The logged-in account deletes these messages for itself on another device. */
    public static synchronized void deleteOnOtherDevice(List<String> uuids) {
        List<IMMessage> deleted = byUuid(uuids);
        delete(deleted);
        if (deleted.size() == 1) {
            emit(DELETE_SELF, deleted.get(0));
        } else if (!deleted.isEmpty()) {
            emit(DELETE_SELF_BATCH, deleted);
        }
    }

    /** The logged-in account clears a session's history up to time on another device. */
    public static synchronized void clearOnOtherDevice(String sessionId, SessionTypeEnum type, long time) {
        deleteRange(sessionId, type, 0L, time);
        emit(DELETE_SESSION_HISTORY, Collections.singletonList(new SessionMsgDeleteOption(sessionId, type, time)));
    }

    /** Messages of one account's session, oldest first (for checks from a test). */
    public static synchronized List<IMMessage> messages(String owner, String sessionId) {
        List<IMMessage> result = new ArrayList<>();
        for (Msg m : messages) {
            if (m.owner.equals(owner) && m.sessionId.equals(sessionId)) {
                result.add(m);
            }
        }
        sortByTime(result);
        return result;
    }

    /** Custom notifications the given account was sent. */
    public static synchronized List<CustomNotification> notificationsTo(String to) {
        List<CustomNotification> result = new ArrayList<>();
        for (CustomNotification n : notifications) {
            if (to.equals(n.getSessionId()) && !to.equals(n.getFromAccount())) {
                result.add(n);
            }
        }
        return result;
    }

    /** Another account creates a channel, joins it and invites the given account; returns the invite as delivered. */
    public static synchronized InvitedEvent invite(String from, String to, ChannelType type, String customInfo) {
        if (blacklist.contains(key(to, from))) {
            return null;
        }
        ChannelBaseInfo channel = newChannel(from, type, null, null);
        members.get(channel.channelId).add(from);
        Invite invite = new Invite(channel, from, to, now() + "_" + invites.size(), customInfo);
        invites.add(invite);
        deliver(to, invite.event);
        return invite.event;
    }

    /** The invite the given account got most recently from anyone (e.g. the one this client sent), or null. */
    public static synchronized InvitedEvent invitationTo(String to) {
        Invite invite = lastInvite(null, to);
        return invite == null ? null : invite.event;
    }

    /** The peer accepts the pending invite this client sent it; the client gets an ACCEPT ack. */
    public static synchronized InviteAckEvent accept(String peer, String customInfo) {
        return answer(peer, customInfo, InviteAckStatus.ACCEPT);
    }

    /** The peer rejects the pending invite this client sent it; the client gets a REJECT ack. */
    public static synchronized InviteAckEvent reject(String peer, String customInfo) {
        return answer(peer, customInfo, InviteAckStatus.REJECT);
    }

    /** The peer withdraws its pending invite to this client. */
    public static synchronized CanceledInviteEvent cancelInvite(String peer, String customInfo) {
        Invite invite = lastInvite(peer, account);
        if (invite == null || invite.state != Invite.PENDING) {
            return null;
        }
        invite.state = Invite.CANCELED;
        CanceledInviteEvent event = new CanceledInviteEvent(snapshot(invite.channel), peer, invite.requestId, customInfo);
        deliver(invite.to, event);
        return event;
    }

    /** The peer closes the channel of its latest invite with this client (either way round). */
    public static synchronized ChannelCloseEvent closeChannel(String peer, String customInfo) {
        Invite invite = lastInvite(peer, account);
        Invite mine = lastInvite(account, peer);
        if (invite == null || (mine != null && invites.indexOf(mine) > invites.indexOf(invite))) {
            invite = mine;
        }
        if (invite == null || invite.channel.channelStatus != ChannelStatus.NORMAL) {
            return null;
        }
        ChannelCloseEvent event = new ChannelCloseEvent(snapshot(invite.channel), peer, customInfo);
        invite.channel.channelStatus = ChannelStatus.INVALID;
        deliver(account, event);
        return event;
    }

    /** A tap on an offline push with this payload, handed to the registered MixPushMessageHandler. */
    public static boolean clickPushNotification(Map<String, String> payload) {
        return pushHandler != null && pushHandler.onNotificationClicked(context, payload);
    }

    /** The intent an FCM notification of the NIM push opens the launcher with. */
    public static Intent fcmIntent(String payload) {
        return new Intent(Intent.ACTION_MAIN).putExtra(MixPushService.FCM_PAYLOAD, payload);
    }

    /**
     * Forgets the server's data (accounts, profiles, messages, channels) and logs the client out;
     * the app's registrations (observers, parser, push handler) stay.
     */
    public static synchronized void reset() {
        if (account != null) {
            logout();
        }
        tokens.clear();
        users.clear();
        localUsers.clear();
        blacklist.clear();
        messages.clear();
        recents.clear();
        notifications.clear();
        channels.clear();
        members.clear();
        invites.clear();
    }

    // ---------------------------------------------------------------- plumbing for the services

    /** A new start of the app's process: its former observers and login are gone, the server's data stays. */
    static synchronized void init(Context context, LoginInfo info, SDKOptions options) {
        observers.clear();
        account = null;
        status = StatusCode.UNLOGIN;
        chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
        chattingType = SessionTypeEnum.None;
        StubServer.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        StubServer.options = options;
        if (StubServer.context instanceof Application) {
            AppForegroundWatcherCompat.watch((Application) StubServer.context);
        }
        initialized = true;
        emit(INIT_COMPLETE, Boolean.TRUE);
        if (info != null) {
            login(info);
        }
    }

    public static synchronized boolean initialized() {
        return initialized;
    }

    public static synchronized StatusCode status() {
        return status;
    }

    public static synchronized void observe(String event, Observer<?> observer, boolean register) {
        List<Observer> list = observers.get(event);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(event, list);
        }
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    /** The observers the client has registered for the event (for checks from a test). */
    public static synchronized List<Observer> observers(String event) {
        List<Observer> list = observers.get(event);
        return list == null ? new ArrayList<Observer>() : new ArrayList<>(list);
    }

    /** Posts the event to every observer of it; a list event is copied for each, since observers may change it. */
    @SuppressWarnings("unchecked")
    public static synchronized void emit(String event, Object value) {
        List<Observer> list = observers.get(event);
        if (list != null) {
            for (Observer observer : new ArrayList<>(list)) {
                emitTo(observer, value instanceof List ? new ArrayList<>((List<Object>) value) : value);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static void emitTo(final Observer observer, final Object value) {
        post(new Runnable() {
            @Override
            public void run() {
                observer.onEvent(value);
            }
        });
    }

    public static <T> InvocationFuture<T> done(T result) {
        return new Result<>(ResponseCode.RES_SUCCESS, result, false);
    }

    public static <T> InvocationFuture<T> failed(int code) {
        return new Result<>(code, null, false);
    }

    public static synchronized InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (account != null) {
            account = null;
        }
        setStatus(StatusCode.LOGINING);
        String token = tokens.get(info.getAccount());
        if (token == null || !token.equals(info.getToken())) {
            setStatus(StatusCode.PWD_ERROR);
            return failed(ResponseCode.RES_EUIDPASS);
        }
        account = info.getAccount();
        localUsers.add(key(account, account));
        setStatus(StatusCode.LOGINED);
        return done(info);
    }

    public static synchronized void logout() {
        account = null;
        chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
        chattingType = SessionTypeEnum.None;
        setStatus(StatusCode.UNLOGIN);
    }

    public static synchronized NimUserInfo localUser(String who) {
        return account != null && localUsers.contains(key(account, who)) ? users.get(who) : null;
    }

    public static synchronized List<NimUserInfo> localUsers() {
        List<NimUserInfo> result = new ArrayList<>();
        for (NimUserInfo info : users.values()) {
            if (account != null && localUsers.contains(key(account, info.getAccount()))) {
                result.add(info);
            }
        }
        return result;
    }

    public static synchronized NimUserInfo fetchUser(String who) {
        NimUserInfo info = users.get(who);
        if (info != null && account != null) {
            localUsers.add(key(account, who));
        }
        return info;
    }

    public static synchronized InvocationFuture<Void> addToBlackList(String who) {
        if (!isOnline()) {
            return failed(ResponseCode.RES_UNLOGIN);
        }
        blacklist.add(key(account, who));
        return done(null);
    }

    /** Sends from the logged-in account: stored as sending, then (on the main looper) sent, stored by the receiver and reported. */
    public static synchronized InvocationFuture<Void> send(IMMessage message, boolean resend) {
        final Msg msg = (Msg) message;
        if (!isOnline()) {
            msg.status = MsgStatusEnum.fail;
            emit(MSG_STATUS, msg);
            return failed(ResponseCode.RES_UNLOGIN);
        }
        msg.owner = account;
        msg.fromAccount = account;
        msg.direct = MsgDirectionEnum.Out;
        msg.status = MsgStatusEnum.sending;
        if (!resend || msg.time == 0) {
            msg.time = now();
        }
        store(msg);
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (StubServer.class) {
                    if (!msg.owner.equals(account)) {
                        return;
                    }
                    if (msg.attachment instanceof FileAttachment) {
                        long size = ((FileAttachment) msg.attachment).getSize();
                        msg.attachStatus = AttachStatusEnum.transferred;
                        emit(ATTACHMENT_PROGRESS, new AttachmentProgress(msg.uuid, size, size));
                    }
                    msg.status = MsgStatusEnum.success;
                    emit(MSG_STATUS, msg);
                    emit(RECENT_CONTACT, Collections.singletonList(contact(msg).copy()));
                    if (msg.sessionType == SessionTypeEnum.P2P && !msg.sessionId.equals(account)) {
                        arrive(wire(msg, msg.sessionId));
                    }
                }
            }
        });
        // Its callback comes after the send is reported to the observers.
        return new Result<>(ResponseCode.RES_SUCCESS, null, true);
    }

    public static synchronized InvocationFuture<Void> sendNotification(CustomNotification notification) {
        if (!isOnline()) {
            return failed(ResponseCode.RES_UNLOGIN);
        }
        notification.setFromAccount(account);
        notification.setTime(now());
        notifications.add(notification);
        return done(null);
    }

    public static synchronized InvocationFuture<Void> saveLocal(IMMessage message, boolean notify, long time) {
        Msg msg = (Msg) message;
        if (account == null) {
            return failed(ResponseCode.RES_UNLOGIN);
        }
        msg.owner = account;
        if (msg.fromAccount == null) {
            msg.fromAccount = account;
        }
        msg.time = time;
        store(msg);
        emit(RECENT_CONTACT, Collections.singletonList(contact(msg).copy()));
        if (notify) {
            emit(RECEIVE_MESSAGE, Collections.singletonList(msg));
        }
        return done(null);
    }

    /** Writes the message back over the stored one with the same uuid. */
    public static synchronized void update(IMMessage message) {
        Msg msg = (Msg) message;
        for (int i = 0; i < messages.size(); i++) {
            Msg stored = messages.get(i);
            if (stored.owner.equals(account) && stored.uuid.equals(msg.uuid)) {
                msg.owner = stored.owner;
                messages.set(i, msg);
                Contact c = recents.get(stored.contactKey());
                if (c != null && c.last == stored) {
                    c.last = msg;
                }
            }
        }
    }

    public static synchronized List<IMMessage> query(IMMessage anchor, long toTime, QueryDirectionEnum direction, int limit, MsgTypeEnum[] types, boolean asc) {
        List<IMMessage> session = messages(account == null ? "" : account, anchor.getSessionId());
        List<IMMessage> picked = new ArrayList<>();
        int at = session.indexOf(anchor);
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        long t = anchor.getTime();
        for (int i = 0; i < session.size(); i++) {
            IMMessage m = session.get(i);
            boolean side;
            if (at >= 0) {
                side = old ? i < at : i > at;
            } else {
                side = old ? (t <= 0 || m.getTime() < t) : m.getTime() > t;
            }
            boolean bound = toTime <= 0 || (old ? m.getTime() >= toTime : m.getTime() <= toTime);
            if (side && bound && m.getSessionType() == anchor.getSessionType()
                    && (types == null || Arrays.asList(types).contains(m.getMsgType()))) {
                picked.add(m);
            }
        }
        if (picked.size() > limit) {
            picked = old ? picked.subList(picked.size() - limit, picked.size()) : picked.subList(0, limit);
        }
        List<IMMessage> result = new ArrayList<>(picked);
        if (!asc) {
            Collections.reverse(result);
        }
        return result;
    }

    public static synchronized List<IMMessage> byUuid(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        for (String uuid : uuids) {
            for (Msg m : messages) {
                if (m.owner.equals(account) && m.uuid.equals(uuid)) {
                    result.add(m);
                }
            }
        }
        return result;
    }

    public static synchronized void delete(List<IMMessage> list) {
        Set<String> uuids = new HashSet<>();
        for (IMMessage m : list) {
            uuids.add(m.getUuid());
        }
        Set<String> touched = new HashSet<>();
        for (Iterator<Msg> it = messages.iterator(); it.hasNext(); ) {
            Msg m = it.next();
            if (m.owner.equals(account) && uuids.contains(m.uuid)) {
                it.remove();
                touched.add(m.contactKey());
            }
        }
        relink(touched);
    }

    public static synchronized void deleteRange(String sessionId, SessionTypeEnum type, long start, long end) {
        Set<String> touched = new HashSet<>();
        for (Iterator<Msg> it = messages.iterator(); it.hasNext(); ) {
            Msg m = it.next();
            if (m.owner.equals(account) && m.sessionId.equals(sessionId) && m.sessionType == type && m.time >= start && m.time <= end) {
                it.remove();
                touched.add(m.contactKey());
            }
        }
        relink(touched);
    }

    public static synchronized List<RecentContact> recents(int limit) {
        List<RecentContact> result = new ArrayList<>();
        for (Contact c : recents.values()) {
            if (c.owner.equals(account)) {
                result.add(c);
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return limit > 0 && result.size() > limit ? new ArrayList<>(result.subList(0, limit)) : result;
    }

    public static synchronized RecentContact recent(String contactId, SessionTypeEnum type) {
        return recents.get(key(account, type.name(), contactId));
    }

    public static synchronized void deleteRecent(String contactId, SessionTypeEnum type) {
        Contact c = recents.remove(key(account, type.name(), contactId));
        if (c != null) {
            emit(RECENT_DELETED, c.copy());
        }
    }

    /** Marks the session read: its unread count goes to 0 and the sender's copies become remote-read. */
    public static synchronized void clearUnread(String contactId, SessionTypeEnum type) {
        Contact c = recents.get(key(account, type.name(), contactId));
        if (c == null) {
            return;
        }
        Set<String> read = new HashSet<>();
        for (Msg m : messages) {
            if (m.owner.equals(account) && m.sessionId.equals(contactId) && m.direct == MsgDirectionEnum.In && m.status == MsgStatusEnum.unread) {
                m.status = MsgStatusEnum.read;
                read.add(m.uuid);
            }
        }
        for (Msg m : messages) {
            if (m.owner.equals(contactId) && read.contains(m.uuid)) {
                m.remoteRead = true;
            }
        }
        if (c.unread != 0) {
            c.unread = 0;
            emit(RECENT_CONTACT, Collections.singletonList(c.copy()));
        }
    }

    public static synchronized void chatting(String who, SessionTypeEnum type) {
        chattingAccount = who == null ? MsgService.MSG_CHATTING_ACCOUNT_NONE : who;
        chattingType = type;
        if (account != null && !chattingAccount.equals(MsgService.MSG_CHATTING_ACCOUNT_NONE)) {
            clearUnread(chattingAccount, type);
        }
    }

    // signalling calls of the logged-in account

    public static synchronized InvocationFuture<ChannelBaseInfo> create(ChannelType type, String name, String ext) {
        if (!isOnline()) {
            return failed(ResponseCode.RES_UNLOGIN);
        }
        if (name != null) {
            for (ChannelBaseInfo c : channels.values()) {
                if (name.equals(c.channelName) && c.channelStatus == ChannelStatus.NORMAL) {
                    return failed(CHANNEL_NAME_EXISTS);
                }
            }
        }
        return done(newChannel(account, type, name, ext));
    }

    public static synchronized InvocationFuture<ChannelFullInfo> join(String channelId) {
        ChannelBaseInfo channel = channels.get(channelId);
        if (!isOnline()) {
            return failed(ResponseCode.RES_UNLOGIN);
        }
        if (channel == null || channel.channelStatus != ChannelStatus.NORMAL) {
            return failed(CHANNEL_NOT_EXIST);
        }
        if (members.get(channelId).contains(account)) {
            return failed(ALREADY_IN_CHANNEL);
        }
        members.get(channelId).add(account);
        return done(new ChannelFullInfo(channel));
    }

    public static synchronized InvocationFuture<Void> invite(InviteParamBuilder builder) {
        ChannelBaseInfo channel = channels.get(builder.getChannelId());
        if (!isOnline()) {
            return failed(ResponseCode.RES_UNLOGIN);
        }
        if (channel == null || channel.channelStatus != ChannelStatus.NORMAL || !members.get(channel.channelId).contains(account)) {
            return failed(CHANNEL_NOT_EXIST);
        }
        Invite invite = new Invite(channel, account, builder.getAccount(), builder.getRequestId(), builder.getCustomInfo());
        invites.add(invite);
        if (!blacklist.contains(key(invite.to, account))) {
            deliver(invite.to, invite.event);
        }
        return done(null);
    }

    public static synchronized InvocationFuture<Void> cancel(InviteParamBuilder builder) {
        Invite invite = findInvite(account, builder.getAccount(), builder.getRequestId());
        if (invite == null || invite.state == Invite.CANCELED) {
            return failed(INVITE_NOT_EXIST);
        }
        if (invite.state != Invite.PENDING) {
            return failed(invite.state == Invite.ACCEPTED ? INVITE_ACCEPTED : INVITE_REJECTED);
        }
        invite.state = Invite.CANCELED;
        deliver(invite.to, new CanceledInviteEvent(snapshot(invite.channel), account, invite.requestId, builder.getCustomInfo()));
        return done(null);
    }

    /** The logged-in account accepts an invite it got and joins its channel. */
    public static synchronized InvocationFuture<ChannelFullInfo> acceptInvite(InviteParamBuilder builder) {
        int code = answerInvite(builder, true);
        if (code != ResponseCode.RES_SUCCESS) {
            return failed(code);
        }
        return done(snapshot(channels.get(builder.getChannelId())));
    }

    public static synchronized InvocationFuture<Void> rejectInvite(InviteParamBuilder builder) {
        int code = answerInvite(builder, false);
        return code == ResponseCode.RES_SUCCESS ? done((Void) null) : failed(code);
    }

    private static int answerInvite(InviteParamBuilder builder, boolean accept) {
        Invite invite = findInvite(builder.getAccount(), account, builder.getRequestId());
        if (invite == null || invite.state == Invite.CANCELED) {
            return INVITE_NOT_EXIST;
        }
        if (invite.state != Invite.PENDING) {
            return invite.state == Invite.ACCEPTED ? INVITE_ACCEPTED : INVITE_REJECTED;
        }
        if (invite.channel.channelStatus != ChannelStatus.NORMAL) {
            return CHANNEL_NOT_EXIST;
        }
        invite.state = accept ? Invite.ACCEPTED : Invite.REJECTED;
        invite.answer = builder.getCustomInfo();
        List<String> in = members.get(invite.channel.channelId);
        if (accept && !in.contains(account)) {
            in.add(account);
        }
        deliver(invite.from, new InviteAckEvent(snapshot(invite.channel), account, invite.requestId, invite.answer,
                accept ? InviteAckStatus.ACCEPT : InviteAckStatus.REJECT));
        return ResponseCode.RES_SUCCESS;
    }

    public static synchronized InvocationFuture<Void> leave(String channelId) {
        List<String> in = members.get(channelId);
        if (in == null || !in.remove(account)) {
            return failed(CHANNEL_NOT_EXIST);
        }
        return done(null);
    }

    public static synchronized InvocationFuture<Void> close(String channelId, String customInfo) {
        ChannelBaseInfo channel = channels.get(channelId);
        if (channel == null || channel.channelStatus != ChannelStatus.NORMAL) {
            return failed(CHANNEL_NOT_EXIST);
        }
        ChannelCloseEvent event = new ChannelCloseEvent(snapshot(channel), account, customInfo);
        channel.channelStatus = ChannelStatus.INVALID;
        for (String member : members.get(channelId)) {
            if (!member.equals(account)) {
                deliver(member, event);
            }
        }
        return done(null);
    }

    public static File storageDir(String sub) {
        File root = options != null && options.sdkStorageRootPath != null ? new File(options.sdkStorageRootPath)
                : new File(context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir")), "nim");
        File dir = new File(root, sub);
        dir.mkdirs();
        return dir;
    }

    public static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- internals

    private static boolean isOnline() {
        return account != null && status == StatusCode.LOGINED;
    }

    private static void setStatus(StatusCode code) {
        status = code;
        emit(ONLINE_STATUS, code);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String key(String... parts) {
        return String.join("|", parts);
    }

    private static void sortByTime(List<IMMessage> list) {
        Collections.sort(list, (a, b) -> Long.compare(a.getTime(), b.getTime()));
    }

    /** Puts the message into its owner's store (replacing one with its uuid) and makes it the session's last one if it is the newest. */
    private static Contact store(Msg msg) {
        for (Iterator<Msg> it = messages.iterator(); it.hasNext(); ) {
            Msg m = it.next();
            if (m.owner.equals(msg.owner) && m.uuid.equals(msg.uuid)) {
                it.remove();
            }
        }
        messages.add(msg);
        Contact c = contact(msg);
        if (c.last == null || msg.time >= c.last.time || c.last.uuid.equals(msg.uuid)) {
            c.last = msg;
        }
        return c;
    }

    private static Contact contact(Msg msg) {
        Contact c = recents.get(msg.contactKey());
        if (c == null) {
            c = new Contact(msg.owner, msg.sessionId, msg.sessionType);
            recents.put(msg.contactKey(), c);
        }
        return c;
    }

    /** After deletions, points each touched contact at its newest remaining message. */
    private static void relink(Set<String> touched) {
        for (String k : touched) {
            Contact c = recents.get(k);
            if (c == null) {
                continue;
            }
            Msg newest = null;
            for (Msg m : messages) {
                if (m.contactKey().equals(k) && (newest == null || m.time >= newest.time)) {
                    newest = m;
                }
            }
            if (newest != null && newest != c.last) {
                c.last = newest;
                if (c.owner.equals(account)) {
                    emit(RECENT_CONTACT, Collections.singletonList(c.copy()));
                }
            }
        }
    }

    /** The receiver's copy of a sent message, as it comes off the wire. */
    private static Msg wire(Msg sent, String receiver) {
        Msg msg = sent.copy(sent.fromAccount, sent.sessionType);
        msg.uuid = sent.uuid;
        msg.owner = receiver;
        msg.fromAccount = sent.fromAccount;
        msg.fromNick = sent.fromNick;
        msg.time = sent.time;
        msg.direct = MsgDirectionEnum.In;
        msg.status = MsgStatusEnum.unread;
        msg.localExtension = null;
        if (sent.msgType == MsgTypeEnum.custom && sent.attachment != null && attachmentParser != null) {
            msg.attachment = attachmentParser.parse(sent.attachment.toJson(true));
        } else if (sent.attachment instanceof FileAttachment) {
            FileAttachment file = (FileAttachment) deepCopy(sent.attachment);
            String source = ((FileAttachment) sent.attachment).getPath();
            file.setPath(null);
            // Downloads the file right away, into where the receiver keeps it.
            if (source != null && file.getPathForSave() != null) {
                try {
                    Files.copy(new File(source).toPath(), new File(file.getPathForSave()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    msg.attachStatus = AttachStatusEnum.transferred;
                } catch (IOException e) {
                    msg.attachStatus = AttachStatusEnum.fail;
                }
            }
            msg.attachment = file;
        }
        return msg;
    }

    /** Stores a message that reached its receiver and, when the receiver is this client, reports it. */
    private static IMMessage arrive(Msg msg) {
        String owner = msg.owner;
        if (blacklist.contains(key(owner, msg.fromAccount))) {
            return null;
        }
        localUsers.add(key(owner, msg.fromAccount));
        boolean here = owner.equals(account) && chattingAccount.equals(msg.sessionId) && chattingType == msg.sessionType;
        if (here) {
            msg.status = MsgStatusEnum.read;
        }
        Contact c = store(msg);
        if (!here && (msg.config == null || msg.config.enableUnreadCount)) {
            c.unread++;
        }
        if (owner.equals(account) && isOnline()) {
            emit(RECEIVE_MESSAGE, Collections.singletonList(msg));
            emit(RECENT_CONTACT, Collections.singletonList(c.copy()));
        }
        return msg;
    }

    private static ChannelBaseInfo newChannel(String creator, ChannelType type, String name, String ext) {
        String id = UUID.randomUUID().toString().replace("-", "");
        ChannelBaseInfo channel = new ChannelBaseInfo(id, name, type, ext, creator, now());
        channels.put(id, channel);
        members.put(id, new ArrayList<String>());
        return channel;
    }

    private static ChannelFullInfo snapshot(ChannelBaseInfo channel) {
        return new ChannelFullInfo(channel);
    }

    /** Hands a signalling event to its receiver when that is this client, logged in; others are played by the test. */
    private static void deliver(String to, ChannelCommonEvent event) {
        if (to.equals(account) && isOnline()) {
            emit(SIGNALLING_ONLINE, event);
        }
    }

    private static InviteAckEvent answer(String peer, String customInfo, InviteAckStatus ack) {
        Invite invite = lastInvite(account, peer);
        if (invite == null || invite.state != Invite.PENDING) {
            return null;
        }
        invite.state = ack == InviteAckStatus.ACCEPT ? Invite.ACCEPTED : Invite.REJECTED;
        invite.answer = customInfo;
        if (ack == InviteAckStatus.ACCEPT) {
            members.get(invite.channel.channelId).add(peer);
        }
        InviteAckEvent event = new InviteAckEvent(snapshot(invite.channel), peer, invite.requestId, customInfo, ack);
        deliver(account, event);
        return event;
    }

    private static Invite lastInvite(String from, String to) {
        for (int i = invites.size() - 1; i >= 0; i--) {
            Invite invite = invites.get(i);
            if ((from == null || invite.from.equals(from)) && invite.to.equals(to)) {
                return invite;
            }
        }
        return null;
    }

    private static Invite findInvite(String from, String to, String requestId) {
        for (int i = invites.size() - 1; i >= 0; i--) {
            Invite invite = invites.get(i);
            if (invite.from.equals(from) && invite.to.equals(to) && invite.requestId.equals(requestId)) {
                return invite;
            }
        }
        return null;
    }

    private static Object deepCopy(Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Result<T> implements InvocationFuture<T> {
        private final int code;
        private final T result;
        /** Whether to wait one more turn of the looper, for the events of work posted before. */
        private final boolean late;

        Result(int code, T result, boolean late) {
            this.code = code;
            this.result = result;
            this.late = late;
        }

        @Override
        public void setCallback(final RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            final Runnable deliver = new Runnable() {
                @Override
                public void run() {
                    if (code == ResponseCode.RES_SUCCESS) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFailed(code);
                    }
                }
            };
            post(late ? new Runnable() {
                @Override
                public void run() {
                    post(deliver);
                }
            } : deliver);
        }
    }

    private static final class Invite {
        static final int PENDING = 0, ACCEPTED = 1, REJECTED = 2, CANCELED = 3;
        final ChannelBaseInfo channel;
        final String from;
        final String to;
        final String requestId;
        final InvitedEvent event;
        int state = PENDING;
        String answer;

        Invite(ChannelBaseInfo channel, String from, String to, String requestId, String customInfo) {
            this.channel = channel;
            this.from = from;
            this.to = to;
            this.requestId = requestId;
            this.event = new InvitedEvent(snapshot(channel), from, requestId, customInfo);
        }
    }

    /** A recent contact: one session of one account, its newest message and unread count. */
    private static final class Contact implements RecentContact {
        final String owner;
        final String contactId;
        final SessionTypeEnum sessionType;
        Msg last;
        int unread;
        long tag;

        Contact(String owner, String contactId, SessionTypeEnum sessionType) {
            this.owner = owner;
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        /** The contact as it is now, for an event. */
        Contact copy() {
            Contact c = new Contact(owner, contactId, sessionType);
            c.last = last;
            c.unread = unread;
            c.tag = tag;
            return c;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getFromAccount() {
            return last == null ? null : last.fromAccount;
        }

        @Override
        public String getRecentMessageId() {
            return last == null ? null : last.uuid;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return last == null ? MsgTypeEnum.undef : last.msgType;
        }


        @Override
        public String getContent() {
            return last == null ? null : last.content;
        }

        @Override
        public long getTime() {
            return last == null ? 0L : last.time;
        }

        @Override
        public MsgAttachment getAttachment() {
            return last == null ? null : last.attachment;
        }

        @Override
        public int getUnreadCount() {
            return unread;
        }

        @Override
        public long getTag() {
            return tag;
        }

        @Override
        public void setTag(long tag) {
            this.tag = tag;
        }


    }

    /**
     * A message as the store keeps it. Serializable for intent extras: an attachment of the app's
     * own kind travels as its JSON and is parsed back with the registered parser.
     */
    public static final class Msg implements IMMessage {
        public String uuid = UUID.randomUUID().toString();
        public String owner;
        public String sessionId;
        public SessionTypeEnum sessionType;
        public String fromAccount;
        public String fromNick;
        public MsgTypeEnum msgType;
        public MsgDirectionEnum direct = MsgDirectionEnum.Out;
        public MsgStatusEnum status = MsgStatusEnum.sending;
        public AttachStatusEnum attachStatus = AttachStatusEnum.def;
        public String content;
        public long time;
        public transient MsgAttachment attachment;
        public Map<String, Object> remoteExtension;
        public Map<String, Object> localExtension;
        public String callbackExtension;
        public CustomMessageConfig config;
        public String pushContent;
        public Map<String, Object> pushPayload;
        public NIMAntiSpamOption antiSpamOption;
        public boolean remoteRead;

        public Msg(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.fromAccount = account;
            NimUserInfo self = account == null ? null : users.get(account);
            this.fromNick = self == null ? null : self.getName();
        }

        /** A new message (new uuid) with this one's body, for another session. */
        public Msg copy(String sessionId, SessionTypeEnum sessionType) {
            Msg msg = new Msg(sessionId, sessionType, msgType);
            msg.content = content;
            msg.attachment = attachment;
            msg.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
            msg.localExtension = localExtension == null ? null : new HashMap<>(localExtension);
            msg.config = config;
            msg.pushContent = pushContent;
            msg.pushPayload = pushPayload == null ? null : new HashMap<>(pushPayload);
            msg.antiSpamOption = antiSpamOption;
            return msg;
        }

        String contactKey() {
            return key(owner, sessionType.name(), sessionId);
        }

        private void writeObject(ObjectOutputStream out) throws IOException {
            out.defaultWriteObject();
            boolean own = attachment != null && attachment.getClass().getName().startsWith("com.netease.nimlib.");
            out.writeObject(own ? attachment : null);
            out.writeObject(attachment != null && !own ? attachment.toJson(false) : null);
        }

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            attachment = (MsgAttachment) in.readObject();
            String json = (String) in.readObject();
            if (json != null && attachmentParser != null) {
                attachment = attachmentParser.parse(json);
            }
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Msg && ((Msg) other).uuid.equals(uuid);
        }

        @Override
        public int hashCode() {
            return uuid.hashCode();
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public boolean isTheSame(IMMessage other) {
            return other != null && uuid.equals(other.getUuid());
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }


        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public MsgDirectionEnum getDirect() {
            return direct;
        }


        @Override
        public MsgStatusEnum getStatus() {
            return status;
        }

        @Override
        public void setStatus(MsgStatusEnum status) {
            this.status = status;
        }

        @Override
        public AttachStatusEnum getAttachStatus() {
            return attachStatus;
        }


        @Override
        public String getContent() {
            return content;
        }

        @Override
        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }


        @Override
        public Map<String, Object> getRemoteExtension() {
            return remoteExtension;
        }

        @Override
        public void setRemoteExtension(Map<String, Object> remoteExtension) {
            this.remoteExtension = remoteExtension;
        }

        @Override
        public Map<String, Object> getLocalExtension() {
            return localExtension;
        }

        @Override
        public void setLocalExtension(Map<String, Object> localExtension) {
            this.localExtension = localExtension;
        }

        @Override
        public String getCallbackExtension() {
            return callbackExtension;
        }


        @Override
        public void setConfig(CustomMessageConfig config) {
            this.config = config;
        }


        @Override
        public void setPushContent(String pushContent) {
            this.pushContent = pushContent;
        }

        @Override
        public void setPushPayload(Map<String, Object> pushPayload) {
            this.pushPayload = pushPayload;
        }


        @Override
        public void setNIMAntiSpamOption(NIMAntiSpamOption antiSpamOption) {
            this.antiSpamOption = antiSpamOption;
        }

        @Override
        public boolean isRemoteRead() {
            return remoteRead;
        }
    }
}
