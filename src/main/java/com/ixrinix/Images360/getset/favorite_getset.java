package com.ixrinix.Images360.getset;

/**
 * Holds three strings exactly as given. Nothing is checked, so nulls and empty strings pass
 * through.
 */
public class favorite_getset {
    private String images;
    private String item_name;
    private String imagename;

    /**
     * All parameters share one type, so a call that swaps two of them still compiles.
     */
    public favorite_getset(String images, String item_name, String imagename) {
        this.images = images;
        this.item_name = item_name;
        this.imagename = imagename;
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
}
