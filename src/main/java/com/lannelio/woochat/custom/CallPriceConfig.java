package com.lannelio.woochat.custom;

/**
 * Call prices as the server last gave them: the diamonds a minute of a video call costs.
 */
public final class CallPriceConfig {
    public static final class Holder {
        public static final CallPriceConfig INSTANCE = new CallPriceConfig();
    }

    public int videoPrice;
}
