/*
 * Public profile data for a user: numeric id and hash id, account id, nickname, gender, type,
 * three icon sizes, flag url, country, app, line status and age.
 */
package com.lannelio.woodata.entities.response;

public class MacyRe {

    public int id;
    public String idHash;
    public String accid;
    public String nickname;
    public String gender;
    public String type;
    public String smallIcon;
    public String middleIcon;
    public String icon;
    /**
     * 国旗地址
     */
    public String nationalFlagUrl;
    public String country;
    public String app;
    public int lineStatus;
    public int age;

}
