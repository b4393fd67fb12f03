/*
 * Holds four string fields declared on one line: type, desc, chart and word.
 */
package com.lannelio.woodata.entities.response;

public class MsgVipBannerRe {
    public String type,desc,chart,word;
}
