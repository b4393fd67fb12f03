package model;

/**
 * The outgoing call the helper is running: the IM signalling channel, the callee's account, the
 * invite's request id, the channel type and the invite's talk info.
 */
public final class CallInfo {
    /**
     * All fields are untyped and final, so a call's details are fixed once built. A changed call
     * needs a new instance.
     */
    public final Object channelId;
    public final Object account;
    public final Object requestId;
    public final Object channelType;
    public final Object inviteInfo;

    public CallInfo(Object channelId, Object account, Object requestId, Object channelType, Object inviteInfo) {
        this.channelId = channelId;
        this.account = account;
        this.requestId = requestId;
        this.channelType = channelType;
        this.inviteInfo = inviteInfo;
    }
}
