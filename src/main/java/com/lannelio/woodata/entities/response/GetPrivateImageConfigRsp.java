/*
 * Serializable configuration: an always-prompt flag, the prompt text, and integer stone and score
 * values.
 */
package com.lannelio.woodata.entities.response;

import java.io.Serializable;

public class GetPrivateImageConfigRsp implements Serializable {
    public boolean alwaysPrompt;
    public String promptMsg;
    /**
     * 私密照金币价格
     */
    public int stone;
    /**
     * 赠送当前亲密度值
     */
    public int score;

}
