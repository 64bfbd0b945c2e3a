/*
 * Holds the server endpoints for the main, search and feedback APIs and the base paths for full
 * images and thumbnails, set once in a static initializer. It also holds mutable static fields
 * that activities use to hand the current category or favourite selection to the next screen.
 */
package com.ixrinix.Images360;

import java.io.Serializable;

public class Constant implements Serializable {

    public static String Baseurl;

    public static String Image_url;

    public static String Thumb_url;

    public static String CATEGORY_TITLE;
    public static String CATEGORY_TITLE_FAV;
    public static String CATEGORY_SEARCH_ACTIVITY;

    public static int FLOAT_BUTTON_POSITION;

    public static String search_url;

    public static String Feedback_url;

    static {

        Baseurl                             = "http://panel.example/panelAdmin/api.php";
        search_url                          = "http://panel.example/panelAdmin/searchapi.php";
        Feedback_url                        = "http://panel.example/panelAdmin/feedbackapi.php";
        Image_url                           = "http://panel.example/panelAdmin/upload/";
        Thumb_url                           = "http://panel.example/panelAdmin/upload/thumbs/";

    }
}
