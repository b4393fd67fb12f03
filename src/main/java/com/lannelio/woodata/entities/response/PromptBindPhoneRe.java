/*
 * Gson model whose isPrompt field is read from the JSON key prompt.
 */
package com.lannelio.woodata.entities.response;

import com.google.gson.annotations.SerializedName;

public class PromptBindPhoneRe {
    @SerializedName("prompt")
    public boolean isPrompt;
}
