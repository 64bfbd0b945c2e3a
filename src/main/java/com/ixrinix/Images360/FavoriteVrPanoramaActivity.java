/*
 * Reuses the whole download-and-show flow of SimpleVrPanoramaActivity and changes only which
 * Constant field supplies the file name.
 */
package com.ixrinix.Images360;

/**
 * Shows the favourite named in Constant.CATEGORY_TITLE_FAV in the panorama view.
 */
public class FavoriteVrPanoramaActivity extends SimpleVrPanoramaActivity {

    @Override
    protected String imageName() {
        return Constant.CATEGORY_TITLE_FAV;
    }
}
