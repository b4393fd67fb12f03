/*
 * Gson model of one list entry: a flag image URL plus country code and calling code strings, each
 * left null when absent.
 */
package com.lannelio.woodata.entities.response;

import com.google.gson.annotations.SerializedName;

public class CountryCallingCodeV2ItemRe {

    @SerializedName("nationalFlagUrl")
    public String nationalFlagUrl;

    /**
     * 国家/地区
     */
    @SerializedName("countryCode")
    public String countryCode;

    /**
     * 区号
     */
    @SerializedName("callingCode")
    public String callingCode;
}
