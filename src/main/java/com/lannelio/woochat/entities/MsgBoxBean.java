/*
 * Pairs a user profile with a recent-contact record from the messaging SDK as one Serializable
 * item.
 */
package com.lannelio.woochat.entities;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.lannelio.woodata.entities.UserBean;

import java.io.Serializable;

public class MsgBoxBean implements Serializable {
    public UserBean userBean;
    public RecentContact recentContact;
}
