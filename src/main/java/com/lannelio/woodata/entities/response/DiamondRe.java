/*
 * Holds a single integer stone count, which is zero by Java default until set.
 */
package com.lannelio.woodata.entities.response;

public class DiamondRe {

    public int stone;
}
