/*
 * Rating request with an anchor id hash, an integer score, description text and a list of tag ids.
 * The tag list is stored as passed, not copied.
 */
package com.lannelio.woodata.entities.request;

import java.util.List;

public class RateReq {
    public String anchorIdHash;
    public int score;
    public String desc;
    public List<Integer> tagIds;

    public RateReq(String anchorIdHash, int score, String desc, List<Integer> tagIds) {
        this.anchorIdHash = anchorIdHash;
        this.score = score;
        this.desc = desc;
        this.tagIds = tagIds;
    }
}
