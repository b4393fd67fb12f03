// Stand-in for the NIM SDK class com.netease.nimlib.sdk.avsignalling.SignallingService (in-memory replacement, see com.netease.nimlib.sdk.StubServer).
package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.StubServer;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;

/** Signalling channels of the logged-in account; the other side's events go to SignallingServiceObserver observers. */
public class SignallingService {
    public InvocationFuture<ChannelBaseInfo> create(ChannelType type, String channelName, String channelExt) {
        return StubServer.create(type, channelName, channelExt);
    }

    /**
     * This stub ignores uid, customInfo and offlineEnabled, which the SDK sends along with the
     * join.
     */
    public InvocationFuture<ChannelFullInfo> join(String channelId, long uid, String customInfo, boolean offlineEnabled) {
        return StubServer.join(channelId);
    }

    public InvocationFuture<Void> invite(InviteParamBuilder builder) {
        return StubServer.invite(builder);
    }

    public InvocationFuture<Void> cancelInvite(InviteParamBuilder builder) {
        return StubServer.cancel(builder);
    }

    public InvocationFuture<Void> rejectInvite(InviteParamBuilder builder) {
        return StubServer.rejectInvite(builder);
    }

    public InvocationFuture<ChannelFullInfo> acceptInviteAndJoin(InviteParamBuilder builder, long uid) {
        return StubServer.acceptInvite(builder);
    }

    /**
     * Ignores offlineEnabled and customInfo, which the SDK passes on.
     */
    public InvocationFuture<Void> leave(String channelId, boolean offlineEnabled, String customInfo) {
        return StubServer.leave(channelId);
    }

    public InvocationFuture<Void> close(String channelId, boolean offlineEnabled, String customInfo) {
        return StubServer.close(channelId, customInfo);
    }
}
