/*
 * Score data made of an int score, a double floatScore and a list of tag counts.
 */
package com.lannelio.woodata.entities.response;

import java.util.List;

public class UserScoreRe {

    /**
     * score : -1
     * floatScore : 35
     * tags : [{"num":4,"name":"Elegance","id":1},{"num":2,"name":"Gracefulness","id":2},{"num":0,"name":"Charismatic","id":3}]
     */

    public int score;
    public double floatScore;
    public List<TagsBean> tags;

    /**
     * Static nested type, so it can be built without a UserScoreRe; each instance pairs an integer
     * id and a name with a num count.
     */
    public static class TagsBean {
        /**
         * num : 4
         * name : Elegance
         * id : 1
         */

        public int num;
        public String name;
        public int id;
    }
}
