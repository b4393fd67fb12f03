/*
 * Serializable level row that pairs a level with its levelBottom value.
 */
package com.lannelio.woodata.entities.response;

import java.io.Serializable;

public class LevelTableRsp implements Serializable {
    public int level,levelBottom;

    /**
     * The no-argument constructor leaves both values at 0.
     */
    public LevelTableRsp(){}
    public LevelTableRsp(int level,int levelBottom){
        this.level = level;
        this.levelBottom = levelBottom;
    }
}
