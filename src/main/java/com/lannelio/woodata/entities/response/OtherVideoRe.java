/*
 * Serializable video entry: long id, video url, cover url and description.
 */
package com.lannelio.woodata.entities.response;

import java.io.Serializable;

public class OtherVideoRe implements Serializable {

    public long videoId;
    public String videoUrl;
    public String coverUrl;
    public String desc;
}
