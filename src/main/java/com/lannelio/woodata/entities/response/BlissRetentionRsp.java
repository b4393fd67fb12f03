/*
 * Pairs a retention text with a UserBean detail object and has no logic of its own.
 */
package com.lannelio.woodata.entities.response;

import com.lannelio.woodata.entities.UserBean;

public class BlissRetentionRsp {
    public String retentionText;
    public UserBean userDetail;
}
