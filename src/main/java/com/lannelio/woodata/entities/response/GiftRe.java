/*
 * Gift entry with an integer fastFlag, a long id, an image, a name and an integer price.
 */
package com.lannelio.woodata.entities.response;

public class GiftRe {

    public int fastFlag;
    public long id;
    public String image;
    public String name;
    public int price;
}
