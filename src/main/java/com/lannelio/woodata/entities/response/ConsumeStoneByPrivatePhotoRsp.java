/*
 * Serializable result carrying a photo url and two integer counts, increasedScore and
 * consumedStone.
 */
package com.lannelio.woodata.entities.response;

import java.io.Serializable;

public class ConsumeStoneByPrivatePhotoRsp implements Serializable {
    public String privatePhotoUrl;
    public int increasedScore;
    public int consumedStone;
}
