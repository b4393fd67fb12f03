/*
 * Serializable ranking entry for a user: images in three sizes, name, country, IM id, age, integer
 * score, user id, flag url, display id and nested LevelData. MaleGodRankRe has the same fields,
 * except that consume replaces score.
 */
package com.lannelio.woodata.entities.response;

import java.io.Serializable;

public class GoddessRankRe implements Serializable {

    public String smallImage;
    public String bestHelp;
    public String image;
    public String name;
    public String country;
    public String imId;
    public LevelData levelData;
    public int age;
    public int score;
    public int userId;
    /**
     * 国旗
     */
    public String nationalFlagUrl;

    public String middleImage;
    /**
     * 用户显示id
     */
    public String userStringId;

}
