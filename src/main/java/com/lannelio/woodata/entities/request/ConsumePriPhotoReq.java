/*
 * Serializable request naming a private photo by id, the target IM id and a message id. All three
 * are set in the constructor, and there is no no-argument form.
 */
package com.lannelio.woodata.entities.request;

import java.io.Serializable;

public class ConsumePriPhotoReq implements Serializable {
    public long privatePhotoId;
    public String targetImId;
    public String messageId;

    public ConsumePriPhotoReq(long privatePhotoId , String targetImId, String messageId) {
        this.privatePhotoId = privatePhotoId;
        this.targetImId = targetImId;
        this.messageId = messageId;
    }
}
