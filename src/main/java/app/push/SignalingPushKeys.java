package app.push;

/**
 * The payload keys of a call invite's offline push (set in call.signalling.InviteCreateCallback);
 * a push carrying all of them is a signaling push.
 */
public final class SignalingPushKeys {
    /**
     * Spelled exactly as the invite sets them, so renaming one here alone stops pushes matching.
     */
    public static final String[] KEYS = {
            "rtc_channel_name",
            "invent_call_type",
            "invent_channel_type",
            "invent_channelId",
            "invent_requestId",
            "invent_fromAccountId",
            "invent_userIds",
    };
}
