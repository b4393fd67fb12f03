// Stand-in for the NIM SDK class com.netease.nimlib.sdk.msg.MessageBuilder (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.StubServer;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/** New outgoing messages of the logged-in account; nothing is stored until they are sent or saved. */
public final class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        StubServer.Msg msg = new StubServer.Msg(sessionId, sessionType, MsgTypeEnum.text);
        msg.setContent(text);
        return msg;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        StubServer.Msg msg = new StubServer.Msg(sessionId, sessionType, MsgTypeEnum.custom);
        msg.attachment = attachment;
        return msg;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        StubServer.Msg msg = new StubServer.Msg(sessionId, sessionType, MsgTypeEnum.image);
        msg.attachment = new com.netease.nimlib.sdk.msg.attachment.ImageAttachment(file, displayName);
        return msg;
    }

    /** duration in milliseconds. */
    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        StubServer.Msg msg = new StubServer.Msg(sessionId, sessionType, MsgTypeEnum.audio);
        msg.attachment = new AudioAttachment(file, duration);
        return msg;
    }

    public static IMMessage createNrtcNetcallMessage(String sessionId, SessionTypeEnum sessionType, NetCallAttachment attachment) {
        StubServer.Msg msg = new StubServer.Msg(sessionId, sessionType, MsgTypeEnum.nrtc_netcall);
        msg.attachment = attachment;
        return msg;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return new StubServer.Msg(sessionId, sessionType, MsgTypeEnum.tip);
    }

    /** A placeholder of a session at a time, used as a query anchor. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        StubServer.Msg msg = new StubServer.Msg(sessionId, sessionType, MsgTypeEnum.undef);
        msg.time = time;
        return msg;
    }

    /** A new message with the same body and extensions, addressed to another session. */
    public static IMMessage createForwardMessage(IMMessage message, String sessionId, SessionTypeEnum sessionType) {
        return ((StubServer.Msg) message).copy(sessionId, sessionType);
    }
}
