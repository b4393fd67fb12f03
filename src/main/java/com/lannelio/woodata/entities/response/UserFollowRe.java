/*
 * Gson fills three counts, followed, fans and friends, from the keys named in each annotation.
 */
package com.lannelio.woodata.entities.response;

import com.google.gson.annotations.SerializedName;

public class UserFollowRe {

    @SerializedName("followedNumber")
    public int followedNumber;
    @SerializedName("fansNumber")
    public int fansNumber;
    @SerializedName("friendNumber")
    public int friendNumber;
}
