/*
 * Serializable level badge made of big and small icon strings plus an integer level.
 */
package com.lannelio.woodata.entities.response;

import java.io.Serializable;

public class LevelData implements Serializable {

    public String bigIcon;
    public String smallIcon;
    public int level;
}
