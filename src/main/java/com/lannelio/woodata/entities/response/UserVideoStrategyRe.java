/*
 * Holds a single boolean flag, which is false when not set.
 */
package com.lannelio.woodata.entities.response;

public class UserVideoStrategyRe {
    public boolean flag;
}
