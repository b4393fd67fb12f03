package com.lannelio.woochat.custom;

import com.lannelio.woochat.agora.utils.AVChatSoundPlayer;

/**
 * The custom call on screen: a call an anchor's custom IM message started (CallLauncher), shown
 * with both avatars and charged at its own price per minute.
 */
public final class CustomCallManager {
    /** Diamonds a minute of the custom call costs. */
    public int price;

    public static final class Holder {
        public static final CustomCallManager INSTANCE = new CustomCallManager();
    }

    /** Stops the ring of the custom call. */
    public static void stopCall() {
        AVChatSoundPlayer.getInstance().stop();
    }

    public static void clearState() {
        Holder.INSTANCE.price = 0;
    }
}
