// Stand-in for the NIM SDK class com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

/** The inviter withdrew an invite, sent to the invitee. */
public class CanceledInviteEvent extends ChannelCommonEvent {
    private final String requestId;

    public CanceledInviteEvent(ChannelBaseInfo info, String fromAccountId, String requestId, String customInfo) {
        super(info, fromAccountId, customInfo, SignallingEventType.CANCEL_INVITE);
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
