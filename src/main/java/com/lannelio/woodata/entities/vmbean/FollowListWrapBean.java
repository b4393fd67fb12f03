/*
 * Holds a list of UserBean items for the view layer, with the FollowReq that produced it and a
 * requestType that marks it as a refresh or a load-more.
 */
package com.lannelio.woodata.entities.vmbean;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.FollowReq;

import java.io.Serializable;
import java.util.List;

public class FollowListWrapBean implements Serializable {
    public static final String REFRESH_TYPE = "refresh";
    public static final String LOAD_MORE_TYPE = "loadmore";
    public String requestType;

    public List<UserBean> list;
    public FollowReq followReq;
}
