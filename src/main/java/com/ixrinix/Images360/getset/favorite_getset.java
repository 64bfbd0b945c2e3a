/*
 * Holds three strings as a mutable record; getters return them and setters replace them without
 * checks, so null passes through.
 */
package com.ixrinix.Images360.getset;

public class favorite_getset {
    private String id;
    private String images;
    private String imagename;

    /**
     * Arguments are positional Strings, so swapping two still compiles and silently stores them in
     * the wrong fields.
     */
    public favorite_getset(String id, String images, String imagename) {
        this.id = id;
        this.images = images;
        this.imagename = imagename;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }
}
