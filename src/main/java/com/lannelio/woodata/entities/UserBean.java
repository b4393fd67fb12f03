package com.lannelio.woodata.entities;

import com.lannelio.woodata.entities.response.CallPrice;
import com.lannelio.woodata.entities.response.LevelData;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile as the server sends it; the logged-in user is stored as its JSON.
 * gender "2" is female; type "3" gets no video call and a type "4" profile does not open.
 */
public class UserBean implements Serializable {
    public long userId;
    public String userStringId;
    public String imId;
    public String type;
    public String nickname;
    public String icon;
    public String middleIcon;
    public String smallIcon;
    public String gender;
    public int age;
    public long birthday;
    public int height;
    public int weight;
    public String sign;
    public String job;
    public String concept;
    public String purpose;
    public String city;
    public String country;
    public String nationalFlagUrl;
    public String distance;
    public boolean online;
    public boolean busy;
    public long offLineTime;
    public boolean hi;
    public boolean followed;
    public boolean humanVerify;
    public boolean phoneVerify;
    public LevelData levelData;
    public int recentVisitorSize;
    public List<CallPrice> priceItems;
    /**
     * The account a call really goes to, set from the allow-call answer.
     */
    public long realUserId;
    public String realAccid;
}
