/*
 * Holds a title, content, a long createTime and an integer unReadCount.
 */
package com.lannelio.woodata.entities.response;

public class TeamUnreadRe {

    public String title;
    public String content;
    public long createTime;
    public int unReadCount;
}
