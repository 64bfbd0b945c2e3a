/*
 * Joins the base URL and the name from imageName, then fetches and decodes the image off the main
 * thread with an AsyncTask. Back on the main thread it either puts the bitmap in the panorama view
 * or shows a toast. Subclasses override only imageName. The URL is built once, in onCreate, so
 * changing a Constant field later does not affect a screen that is already open.
 */
package com.ixrinix.Images360;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.vr.sdk.widgets.pano.VrPanoramaView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Downloads the image named in Constant.CATEGORY_TITLE from Constant.Image_url and shows it in the
 * panorama view.
 */
public class SimpleVrPanoramaActivity extends AppCompatActivity {

    VrPanoramaView panoWidgetView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panorama);
        panoWidgetView = findViewById(R.id.pano_view);
        // Plain concatenation: the name must already be URL-safe. As the tests show, a base ending
        // in /panelAdmin/upload/ plus pano03.png gives the request path.
        new ImageLoaderTask().execute(Constant.Image_url + imageName());
    }

    /**
     * The file name of the image to show.
     */
    protected String imageName() {
        return Constant.CATEGORY_TITLE;
    }

    class ImageLoaderTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... urls) {
            try {
                InputStream in = new URL(urls[0]).openStream();
                // decodeStream returns null for data it cannot decode, and onPostExecute treats
                // that like a failed download.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                return bitmap;
            } catch (IOException e) {
                Log.e("panorama", "could not load " + urls[0] + ": " + e);
                // Returning null instead of throwing lets onPostExecute report the failure on the
                // main thread.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                Toast.makeText(SimpleVrPanoramaActivity.this, "تعذر تحميل الصورة", Toast.LENGTH_LONG).show();
            } else {
                // onPostExecute runs on the main thread, so the view can be updated here.
                panoWidgetView.loadImageFromBitmap(bitmap, null);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
