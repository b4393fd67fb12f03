/*
 * Request body carrying a list of user string ids. The caller's list itself is kept, so later
 * changes to it show in the request.
 */
package com.lannelio.woodata.entities.request;

import java.util.List;

public class BatchSayHiReq {
    public List<String> userStringIds;

    public BatchSayHiReq(List<String> userStringIds){
        this.userStringIds = userStringIds;
    }

}
