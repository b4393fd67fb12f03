/*
 * Paging request whose page size and page number are sent as strings, not integers.
 */
package com.lannelio.woodata.entities.request;

public class MyImageReq {
    public String pageSize;
    public String pageNum;

    public MyImageReq(String pageSize, String pageNum) {
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }
}
