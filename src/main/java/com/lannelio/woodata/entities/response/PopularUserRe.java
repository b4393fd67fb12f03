/*
 * Serializable profile card with type, flag url, age, gender, icon, id, nickname, country, display
 * and IM ids, and three booleans: online, busy and hi.
 */
package com.lannelio.woodata.entities.response;

import java.io.Serializable;

public class PopularUserRe implements Serializable {

    public String type;
    public String nationalFlagUrl;
    public int age;
    public String gender;
    public String icon;

    public int userId;

    public String nickname;
    public String country;
    public boolean online;
    public String userStringId;
    public String imId;
    public boolean busy;
    public boolean hi;
}
