/*
 * Serializable request holding a single integer video id, set by field.
 */
package com.lannelio.woodata.entities.request;

import java.io.Serializable;

public class DislikeVideoReq implements Serializable {
    public int videoId;

}
