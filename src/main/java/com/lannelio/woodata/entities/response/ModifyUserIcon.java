/*
 * Holds the user's icon string, the only field in this response.
 */
package com.lannelio.woodata.entities.response;

public class ModifyUserIcon {

    /**
     * 头像信息
     */
    public String icon/*老图*/;
}
