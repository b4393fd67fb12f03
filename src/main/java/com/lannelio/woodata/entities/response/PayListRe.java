/*
 * Payment method entry with an icon, an openWith value, an id and a type.
 */
package com.lannelio.woodata.entities.response;

public class PayListRe {


    /**
     * The three constants name type strings; type is a plain String, so it is not limited to these
     * three.
     */
    public static final String GOOGLE_TYPE = "googlepay";
    public static final String PAY_MAX_TYPE = "payermax";
    public static final String CODE_TYPE = "codapay";

    public String icon;
    public int openWith;
    public long id;
    /**
     * googlepay
     */
    public String type;
}
