package com.lannelio.woochat.chat.atcholder;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

import app.chat.session.SessionContext;

/**
 * An entry of the chat's action panel: icon, title, its place in the panel and the session it
 * acts on.
 */
public abstract class BaseAction implements Serializable {
    private final int iconResId;
    private final int titleId;
    /**
     * Being transient, the session context is not serialized, so setContainer must run again after
     * deserializing.
     */
    private transient SessionContext container;
    private int index;

    public BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setContainer(SessionContext container) {
        this.container = container;
    }

    public SessionContext getContainer() {
        return container;
    }

    /**
     * These getters read the container and need setContainer to have run first.
     */
    public Activity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    /** Sends through the chat screen, which checks the free message quota first. */
    public void sendMessage(IMMessage message) {
        container.proxy.reSendMessage(message);
    }

    /**
     * Packs this action's position (plus one) into bits 8-15 above the 8-bit request code, which
     * is how MessageFragment.onActivityResult finds the action again.
     */
    public int makeRequestCode(int requestCode) {
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        // For example, index 2 and code 5 give (3 << 8) + 5 = 773. The plus one keeps bits 8-15
        // non-zero for index 0.
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
