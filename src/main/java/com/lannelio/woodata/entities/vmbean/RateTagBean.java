/*
 * Serializable tag with an id, a name, a positive flag and a check flag that holders may toggle.
 */
package com.lannelio.woodata.entities.vmbean;

import java.io.Serializable;

public class RateTagBean implements Serializable {
    public int id;
    public String name;
    public boolean positive;
    public boolean check;
}
