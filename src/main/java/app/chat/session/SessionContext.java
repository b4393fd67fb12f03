package app.chat.session;

import androidx.fragment.app.FragmentActivity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * The chat session a message list and input panel work for: the hosting activity, the peer
 * account (or team id), the session type, and the panel that sends and shows messages.
 */
public class SessionContext {
    public final FragmentActivity activity;
    public final String sessionId;
    /**
     * sessionType tells whether sessionId is a peer account or a team id.
     */
    public final SessionTypeEnum sessionType;
    /**
     * All four fields are final, so a context stays tied to one activity and one session for its
     * whole life.
     */
    public final MessagePanelListener proxy;

    public SessionContext(FragmentActivity activity, String sessionId, SessionTypeEnum sessionType, MessagePanelListener proxy) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }
}
