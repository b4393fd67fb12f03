/*
 * Serializable paging request holding a page index and a page size.
 */
package com.lannelio.woodata.entities.request;

import java.io.Serializable;

public class RankReq implements Serializable {
    public int page;
    public int size;

}
