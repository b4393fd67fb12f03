/*
 * Holds a list of UserBean items with the PrevalentReq that produced it and a requestType,
 * expected to be REFRESH_TYPE or LOAD_MORE_TYPE, that tells a refresh from a load-more.
 */
package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.PrevalentReq;

import java.io.Serializable;
import java.util.List;

public class PopularListWrapBean implements Serializable {
    public static final String REFRESH_TYPE = "refresh";
    public static final String LOAD_MORE_TYPE = "loadmore";
    public List<UserBean> list;
    public String requestType;
    public PrevalentReq prevalentReq;
}
