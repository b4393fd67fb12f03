// Stand-in for the NIM SDK class com.netease.nimlib.sdk.avsignalling.event.InvitedEvent (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.SignallingPushConfig;

public class InvitedEvent extends ChannelCommonEvent {
    private final String toAccountId;
    private final String requestId;
    private final SignallingPushConfig pushConfig;

    public InvitedEvent(ChannelBaseInfo info, String fromAccountId, String toAccountId, String requestId, String customInfo, SignallingPushConfig pushConfig) {
        super(info, fromAccountId, customInfo, SignallingEventType.INVITE);
        this.toAccountId = toAccountId;
        this.requestId = requestId;
        this.pushConfig = pushConfig;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public String getRequestId() {
        return requestId;
    }

    public SignallingPushConfig getPushConfig() {
        return pushConfig;
    }
}
