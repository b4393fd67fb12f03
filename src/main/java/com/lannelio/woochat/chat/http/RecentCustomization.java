/*
 * Serializable hook that supplies a default digest text for a recent contact; this base version
 * always returns null.
 */
package com.lannelio.woochat.chat.http;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.Serializable;

public class RecentCustomization implements Serializable {

    public String getDefaultDigest(RecentContact recent) {
        return null;
    }
}
