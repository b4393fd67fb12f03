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
    public abstract void onPrepareInvite(InviteParamBuilder inviteParamBuilder);

    public abstract void onInviteSent();

    public abstract void onInviteBuilt(InviteParamBuilder inviteParamBuilder);

    public abstract void onInvited(InvitedEvent invitedEvent);

    /**
     * The parameter names here differ from CallListener's from/to, but the two ints reach
     * listeners in the same positions.
     */
    public abstract void onMediaChanged(int mediaType, int videoResolutionType);

    public abstract void onNetworkChanged(int old_net_state, int new_net_state);

    public abstract void onCallStarted();

    public abstract void onAckReceived(InviteAckEvent inviteAckEvent);

    public abstract void onAckAccepted(InviteAckEvent inviteAckEvent);

    public abstract void onInviteCanceled(CanceledInviteEvent canceledInviteEvent);

    public abstract void onHangup();

    /**
     * Width and height reach listeners exactly as the caller passed them.
     */
    public abstract void onRemoteJoined(String account, int remoteScreenWidth, int remoteScreenHeight);

    public abstract void onFailed(int code);

    public abstract void onTimeout();
}
