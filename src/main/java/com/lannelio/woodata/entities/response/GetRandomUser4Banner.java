/*
 * List of UserBean users with a batch-hi permission flag and a long countdown value.
 */
package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.UserBean;

import java.util.List;

public class GetRandomUser4Banner {

    public List<UserBean> users;

    public boolean allowBatchHi;

    public long nextBatchHiCountDown;
}
