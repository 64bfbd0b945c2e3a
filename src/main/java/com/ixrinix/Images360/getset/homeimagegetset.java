/*
 * Holds five strings as a mutable record, set together by the constructor and read or replaced one
 * at a time through getters and setters with no validation; the fields and their order match
 * searchimagegetset.
 */
package com.ixrinix.Images360.getset;

public class homeimagegetset {

    /**
     * item_fav is kept as a String like the rest, so any text, including null, is accepted.
     */
    private String cid,images,item_name,imagename,item_fav;

    public homeimagegetset(String cid, String images, String item_name, String imagename, String item_fav) {
        this.cid = cid;
        this.images = images;
        this.item_name = item_name;
        this.imagename = imagename;
        this.item_fav = item_fav;
    }

    public String getCid() {

        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public String getItem_fav() {
        return item_fav;
    }

    public void setItem_fav(String item_fav) {
        this.item_fav = item_fav;
    }
}
