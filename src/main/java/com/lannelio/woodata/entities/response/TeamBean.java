/*
 * Message entry with title, content, image and image jump url, jump type and url, button text and
 * button url, and a long createTime.
 */
package com.lannelio.woodata.entities.response;

public class TeamBean {
    public String title;
    public String content;
    public String imgUrl;
    public String imgJumpUrl;
    public String jumpType; //internal, 站内跳转, third则是第三方跳转
    public String jumpUrl;
    public String buttonText;
    public String buttonJumpUrl;
    public long createTime;
}
