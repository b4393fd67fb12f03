/*
 * Serializable level summary: level, levelProportion, background and icons, plus a list of
 * LevelTableRsp rows.
 */
package com.lannelio.woodata.entities.response;

import java.io.Serializable;
import java.util.List;

public class MyLevelRe implements Serializable {

    public int level, levelProportion;
    public String background, levelBigIcon, levelSmallIcon;
    public List<LevelTableRsp> levelConfig;
}
