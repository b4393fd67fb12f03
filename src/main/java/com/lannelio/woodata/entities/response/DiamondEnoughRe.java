/*
 * Holds a single enough flag and nothing else, with no methods or defaults.
 */
package com.lannelio.woodata.entities.response;

public class DiamondEnoughRe {
    public boolean enough;
}
