/*
 * Holds a single chart string, which is null when not set.
 */
package com.lannelio.woodata.entities.response;

public class VipBannerRe {

    public String chart;
}
