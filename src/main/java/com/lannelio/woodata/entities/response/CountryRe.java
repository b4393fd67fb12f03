/*
 * Selectable country entry with value, label and flag url.
 */
package com.lannelio.woodata.entities.response;

public class CountryRe {

    public static final int COUNTRY_TYPE = 0;
    public static final int ALL_TYPE = -1;

    /**
     * Starts as COUNTRY_TYPE, which is 0, unless set; ALL_TYPE is -1.
     */
    public int type = COUNTRY_TYPE;
    public String value, label;
    public String nationalFlagUrl;
    @Deprecated
    public boolean check;
}
