/*
 * Holds five strings as a mutable record with the same fields, constructor order and accessors as
 * homeimagegetset; each instance keeps its own values, stored exactly as passed.
 */
package com.ixrinix.Images360.getset;

public class searchimagegetset {

    private String cid,images,item_name,imagename,item_fav;

    /**
     * All five parameters are Strings matched by position (cid, images, item_name, imagename,
     * item_fav), so a swapped pair compiles and is stored in the wrong field.
     */
    public searchimagegetset(String cid, String images, String item_name, String imagename, String item_fav) {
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
