/*
 * Holds three display strings for a user: small icon, string id and nickname.
 */
package com.lannelio.woodata.entities.response;

public class BlockUserInfoBeanRe {
    public String smallIcon;
    public String userStringId;
    public String nickname;

}
