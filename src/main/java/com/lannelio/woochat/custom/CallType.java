package com.lannelio.woochat.custom;

/**
 * Media type of a one-to-one call.
 */
public enum CallType {
    AUDIO,
    VIDEO
}
