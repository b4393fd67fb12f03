package com.lannelio.woodata.entities.response;

import java.io.Serializable;

/**
 * Serializable ranking entry that matches GoddessRankRe field for field, except that an integer
 * consume takes the place of score.
 */
public class MaleGodRankRe implements Serializable {

    public String smallImage;
    public String bestHelp;
    public String image;
    public String name;
    public String country;
    public String imId;
    public LevelData levelData;
    public int age;
    public int consume;
    /**
     * userId is an int here, while ClientMatchRe stores its userId as a long.
     */
    public int userId;

    /**
     * 国旗地址
     */
    public String nationalFlagUrl;

    public String middleImage;
    /**
     * 用户显示id
     */
    public String userStringId;
}
