package av.invite;

import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent;

/**
 * Callbacks for one call's signalling and media lifecycle. CallListener implements this to fan
 * each event out to many listeners.
 */
public interface CallStateListener
{
    /** The caller's cancel of its invite went through (SwCallHelper.closeAndReset). */
    public abstract void onPrepareInvite(InviteParamBuilder inviteParamBuilder);

    /** The callee accepted but the other side did not join the RTC channel in time (RingTimeoutTimer). */
    public abstract void onInviteSent();

    /** The caller's invite went out (InviteSendCallback). */
    public abstract void onInviteBuilt(InviteParamBuilder inviteParamBuilder);

    public abstract void onInvited(InvitedEvent invitedEvent);

    /**
     * The parameter names here differ from CallListener's from/to, but the two ints reach
     * listeners in the same positions. RtcEventHandler fires it when a remote user joins the RTC
     * channel, with its uid and elapsed time.
     */
    public abstract void onMediaChanged(int mediaType, int videoResolutionType);

    /** A remote user left the RTC channel (RtcEventHandler): its uid and the reason. */
    public abstract void onNetworkChanged(int old_net_state, int new_net_state);

    /** The callee's accept went through (SwCallHelper.acceptCall); it joins the RTC channel next. */
    public abstract void onCallStarted();

    /** The callee refused the invite, or answered busy (ChannelEventObserver). */
    public abstract void onAckReceived(InviteAckEvent inviteAckEvent);

    /** The callee accepted the invite (ChannelEventObserver). */
    public abstract void onAckAccepted(InviteAckEvent inviteAckEvent);

    public abstract void onInviteCanceled(CanceledInviteEvent canceledInviteEvent);

    /** The callee's refusal of an invite went through (SwCallHelper.rejectInvite2). */
    public abstract void onHangup();

    /**
     * Width and height reach listeners exactly as the caller passed them. RtcEventHandler fires it
     * when this side joined the RTC channel: the channel, its uid and the elapsed time.
     */
    public abstract void onRemoteJoined(String account, int remoteScreenWidth, int remoteScreenHeight);

    public abstract void onFailed(int code);

    public abstract void onTimeout();
}
