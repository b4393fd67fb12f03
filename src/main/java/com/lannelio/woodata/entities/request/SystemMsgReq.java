/*
 * Serializable paging request in which read is a nullable Integer, so it can be left unset.
 */
package com.lannelio.woodata.entities.request;

import java.io.Serializable;

public class SystemMsgReq implements Serializable {
    public int page;
    public int size;
    public Integer read;

}
