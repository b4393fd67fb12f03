package com.lannelio.woochat.chat.http;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.chat.atcholder.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Per-session additions to the chat screen: extra actions for the action panel, and which
 * messages may be sent.
 */
public class SessionCustomization implements Serializable {
    /**
     * This object travels in the fragment's Bundle arguments, so each action must be Serializable.
     * BaseAction is.
     */
    public ArrayList<BaseAction> actions;

    /** Every message may be sent. */
    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }
}
