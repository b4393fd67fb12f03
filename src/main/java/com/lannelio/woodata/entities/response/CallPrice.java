/*
 * Serializable type, unit and cost triple that matches AudioVideoRe field for field.
 */
package com.lannelio.woodata.entities.response;

import java.io.Serializable;

public class CallPrice implements Serializable {

    public String type;
    public String unit;
    public int cost;
}
