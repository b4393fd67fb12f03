/*
 * Serializable gift record holding the gift id, icon URL and diamond count, plus separate names
 * and descriptions for the anchor side and the user side.
 */
package com.lannelio.woodata.entities;

import java.io.Serializable;

public class AskGift implements Serializable {
    public Long giftId;

    public String iconUrl;

    public Integer diamondNumber;

    /**
     * 女主播礼物积分
     */
    public Long integral;
    /**
     * 女主播礼物描述
     */
    public String anchorGiftDesc;
    /**
     * 女主播礼物名字
     */
    public String anchorGiftName;
    /**
     * 用户礼物描述
     */
    public String userGiftDesc;
    /**
     * 用户接受礼物名字
     */
    public String userGiftName;

    /**
     * Prints giftId under the label id and lists the anchor fields before the user fields. Null
     * fields print as null.
     */
    @Override
    public String toString() {
        return "AskGift{" +
                "id=" + giftId +
                ", iconUrl='" + iconUrl + '\'' +
                ", diamondNumber=" + diamondNumber +
                ", integral=" + integral +
                ", anchorGiftName='" + anchorGiftName + '\'' +
                ", anchorGiftDesc='" + anchorGiftDesc + '\'' +
                ", userGiftName='" + userGiftName + '\'' +
                ", userGiftDesc='" + userGiftDesc + '\'' +
                '}';
    }
}
