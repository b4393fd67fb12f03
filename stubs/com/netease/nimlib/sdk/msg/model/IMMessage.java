// Stand-in for the NIM SDK class com.netease.nimlib.sdk.msg.model.IMMessage (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

/** A message of one session; made by MessageBuilder, kept by the stand-in's store. */
public interface IMMessage extends NIMMessage {
    String getUuid();

    boolean isTheSame(IMMessage other);

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    MsgTypeEnum getMsgType();

    MsgDirectionEnum getDirect();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    AttachStatusEnum getAttachStatus();

    String getContent();

    void setContent(String content);

    long getTime();

    MsgAttachment getAttachment();

    void setRemoteExtension(Map<String, Object> remoteExtension);

    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> localExtension);

    String getCallbackExtension();

    void setConfig(CustomMessageConfig config);

    void setPushContent(String pushContent);

    /** Extra fields carried by the offline push of the message. */
    void setPushPayload(Map<String, Object> pushPayload);

    void setNIMAntiSpamOption(NIMAntiSpamOption option);

    boolean isRemoteRead();
}
