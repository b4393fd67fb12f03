/*
 * Holds two integers, position and quota, declared together on one line.
 */
package com.lannelio.woodata.entities.response;

public class HelloRe {

    public int position, quota;
}
