/*
 * Request holding paging values and a relation type; Gson writes each field under the key named in
 * its SerializedName annotation.
 */
package com.lannelio.woodata.entities.request;

import com.google.gson.annotations.SerializedName;

public class UserRelationReq {

    /**
     * The three constants are the relation strings this class offers for the type field.
     */
    public static String FOLLOW_TYPE = "followers"; // 已关注
    public static String FANS_TYPE = "fans";//粉丝
    public static String MUTU_TYPE = "friends";//互相关注

    @SerializedName("pageSize")
    public int pageSize;
    @SerializedName("pageNum")
    public int pageNum;

    @SerializedName("type")
    public String type;


    /**
     * The parameters come as pageNum then pageSize, the reverse of the order the fields are
     * declared in.
     */
    public UserRelationReq (int pageNum, int pageSize, String type){
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.type = type;
    }
}
