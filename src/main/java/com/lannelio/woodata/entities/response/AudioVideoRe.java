/*
 * Serializable price entry made of a type string, a unit string and an integer cost.
 */
package com.lannelio.woodata.entities.response;

import java.io.Serializable;

public class AudioVideoRe implements Serializable {
    public String type;
    public String unit;
    public int cost;
}
