/*
 * Holds a membership flag plus a long outTime value, with no methods or validation.
 */
package com.lannelio.woodata.entities.response;

public class GetVipRe {
    public boolean isMember;
    public long outTime;
}
