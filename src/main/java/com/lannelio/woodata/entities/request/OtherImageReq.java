/*
 * Serializable paging request for one user string id, with page number and size.
 */
package com.lannelio.woodata.entities.request;

import java.io.Serializable;

public class OtherImageReq implements Serializable {
    public String userStringId;
    public int pageNum;
    public int pageSize;

}
