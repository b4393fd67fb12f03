package state;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Process-wide chat and call state: the session shown in the foreground chat, whether a call is
 * running, and whether the strategy video sits in its call position.
 */
public final class ChattingState {
    /** The account of the chat shown in the foreground, or MSG_CHATTING_ACCOUNT_NONE. */
    public String account;
    public SessionTypeEnum sessionType;
    /** Set while a call screen is running. */
    public boolean calling;
    public boolean isOnVideoPosition;

    public boolean isInCall() {
        return calling;
    }

    /** A new call may not start while another one runs. */
    public boolean isBusy() {
        // Reads the same flag as isInCall. This is the check made before a new call starts.
        return calling;
    }

    /**
     * Holder class: the state is made on first access and shared process-wide.
     */
    public static final class Holder {
        public static final ChattingState INSTANCE = new ChattingState();
    }
}
