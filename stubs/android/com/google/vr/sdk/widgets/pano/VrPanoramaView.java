/*
 * loadImageFromBitmap ignores its options and sets the bitmap on a plain ImageView, whereas the
 * library's widget renders it as a sphere the user can look around.
 */
package com.google.vr.sdk.widgets.pano;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the Google VR panorama widget (not served, and a renderer): a plain view that shows
 * the given bitmap flat instead of as a sphere.
 */
public class VrPanoramaView extends ImageView {

    public VrPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImageFromBitmap(Bitmap bitmap, Options options) {
        setImageBitmap(bitmap);
    }

    public static class Options {
    }
}
