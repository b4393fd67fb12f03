/*
 * Request body with an integer type. The class offers 1 for video tags and 2 for audio tags.
 */
package com.lannelio.woodata.entities.request;

import java.io.Serializable;

public class GetRateListReq implements Serializable {
    public static int VIDEO_TAG_TYPE = 1;
    public static int AUDIO_TAG_TYPE = 2;

    public int type;

    public GetRateListReq(int type) {
        this.type = type;
    }
}
