/*
 * Image item with an id, full and thumbnail urls, and an add-photo flag.
 */
package com.lannelio.woodata.entities.response;

public class MyImageRe {

    public String imageId;
    public String imageUrl;
    public String thumbUrl;
    public boolean isAddPhoto;

    /**
     * The empty constructor leaves the strings null and isAddPhoto false; the four-argument
     * constructor sets every field.
     */
    public MyImageRe(){}
    public MyImageRe(String imageId,String imageUrl,String thumbUrl,boolean isAddPhoto){
        this.imageId = imageId;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
        this.isAddPhoto = isAddPhoto;

    }
}
