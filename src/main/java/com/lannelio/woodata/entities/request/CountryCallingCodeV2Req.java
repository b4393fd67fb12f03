/*
 * Gson request body for the calling-code list, carrying only scene, which defaults to 1.
 */
package com.lannelio.woodata.entities.request;

import com.google.gson.annotations.SerializedName;

public class CountryCallingCodeV2Req {

    @SerializedName("scene")
    public int scene = 1;

}
