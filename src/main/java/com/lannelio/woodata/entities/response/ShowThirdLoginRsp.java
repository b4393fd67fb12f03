/*
 * Holds two booleans, one for each third-party sign-in option, both false by default.
 */
package com.lannelio.woodata.entities.response;

public class ShowThirdLoginRsp {
    public boolean google;  //是否展示google登录
    public boolean facebook;  //是否展示Facebook登录
}
