package com.lannelio.woodata.entities.request;

import java.io.Serializable;

/**
 * Paging request; pageNum starts at 1.
 */
public class PageReq implements Serializable {
    public int pageNum;
    public int pageSize;
}
