/*
 * Gson model of the calling-code response; currCountry and countryList are read from the JSON keys
 * currCountryCallingCode and countryCallingCodeList.
 */
package com.lannelio.woodata.entities.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryCallingCodeV2Re {

    @SerializedName(value = "recaptchaFailTimes")
    public int recaptchaFailTimes;

    @SerializedName(value = "currCountryCallingCode")
    public CountryCallingCodeV2ItemRe currCountry;

    @SerializedName(value = "countryCallingCodeList")
    public List<CountryCallingCodeV2ItemRe> countryList;
}
