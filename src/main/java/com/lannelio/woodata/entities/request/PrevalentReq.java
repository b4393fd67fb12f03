/*
 * Serializable paging request carrying a country string, page number and page size.
 */
package com.lannelio.woodata.entities.request;

import java.io.Serializable;

public class PrevalentReq implements Serializable {
    public String country;
    public int pageNum;
    public int pageSize;

}
