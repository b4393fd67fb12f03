package app.chat.config;

import com.lannelio.woochat.chat.http.SessionCustomization;

/**
 * Chat settings shared by every session.
 */
public final class UIKitConfig {
    /** Decides which messages may be sent. */
    public static SessionCustomization sessionCustomization = new SessionCustomization();
    /** Supplies push content and payload of outgoing messages; none is set, so none is added. */
    public static Object pushContentProvider;
}
