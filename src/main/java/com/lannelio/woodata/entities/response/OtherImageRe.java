/*
 * Serializable image entry with a long id, a full url and a thumbnail url.
 */
package com.lannelio.woodata.entities.response;

import java.io.Serializable;

public class OtherImageRe implements Serializable {

    public long imageId;
    public String imageUrl;
    public String thumbUrl;
}
