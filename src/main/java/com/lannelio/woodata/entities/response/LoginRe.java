/*
 * Serializable login result holding access and IM tokens, three account status flags and the
 * current UserBean.
 */
package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.UserBean;

import java.io.Serializable;

public class LoginRe implements Serializable {

    public String accessToken;
    public String imAccessToken;
    public boolean pwModified;

    public boolean dataComplete;

    public boolean hasPw;
    /**
     * 当前用户信息
     */
    public UserBean user;

    /**
     * Lists all six fields in declaration order and quotes both token strings; user is rendered
     * through its own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "LoginRe{" +
                "accessToken='" + accessToken + '\'' +
                ", imAccessToken='" + imAccessToken + '\'' +
                ", pwModified=" + pwModified +
                ", dataComplete=" + dataComplete +
                ", hasPw=" + hasPw +
                ", user=" + user +
                '}';
    }
}
