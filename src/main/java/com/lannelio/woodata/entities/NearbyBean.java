/*
 * Serializable profile entry for one listed user. It holds avatars in three sizes, several id
 * forms, body and location details, online, busy and follow flags, two rating fields, level data,
 * recent visitor avatars and call price items.
 */
package com.lannelio.woodata.entities;

import com.lannelio.woodata.entities.response.CallPrice;
import com.lannelio.woodata.entities.response.LevelData;

import java.io.Serializable;
import java.util.List;

public class NearbyBean implements Serializable {
    public String icon;
    public String nickname;
    public String middleIcon;
    public String smallIcon;
    public long userId;
    public String userStringId;
    public String type;
    public String callImg;
    public String callDesc;
    /**
     * Kept as text, so its format and unit come from whatever fills it.
     */
    public String distance;
    public int height;
    public int weight;
    public String gender;
    public String city;
    public String country;
    public boolean hi;
    public boolean busy;
    public int age;
    public boolean online;
    public String sign;
    public String imId;
    public String pw;
    public double ratingFloatScore;
    public int ratingScore;
    public long realUserId;
    public String realAccid;
    public boolean followed;
    public long offLineTime;
    public String account;
    public LevelData levelData;
    public String nationalFlagUrl;
    public List<String> recentVisitorAvatarUrls;
    /**
     * Stored separately from recentVisitorAvatarUrls, and nothing here keeps the two in step.
     */
    public int recentVisitorSize;

    public List<CallPrice> priceItems;

}
