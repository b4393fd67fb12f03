/*
 * Describes one video by id, video and cover URLs, description and a UserBean.
 */
package com.lannelio.woodata.entities;

public class VideoBean {
    public int videoId;
    public String videoUrl;
    public String coverUrl;
    public String desc;
    public UserBean user;
}
