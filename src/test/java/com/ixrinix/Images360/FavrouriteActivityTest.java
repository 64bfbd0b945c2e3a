/*
 * Seeds the app's database with favourites before launching the favourites screen. It then checks
 * the grid, the empty-state hint, removal through the mark and opening a panorama. Thumbnail and
 * image loads are confirmed through the paths recorded by the panel server.
 */
package com.ixrinix.Images360;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FavrouriteActivityTest extends PanelTest {

    /**
     * Rows are inserted before the activity is built, so they are in place when it reads them.
     * Waiting for one child per file covers a load that finishes after setup; with no files there
     * is nothing to wait for.
     */
    FavrouriteActivity favourites(String... files) throws InterruptedException {
        DatabaseHelper databaseHelper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        for (String file : files) {
            // Each title is صورة plus the file name, which the assertions below rely on.
            databaseHelper.insertData(file, "صورة " + file, "طبيعة");
        }
        final FavrouriteActivity favourites = Robolectric.buildActivity(FavrouriteActivity.class).setup().get();
        if (files.length > 0) {
            waitFor(() -> favourites.fav_gridview.getChildCount() == files.length);
        }
        return favourites;
    }

    @Test
    public void listsTheStoredFavourites() throws InterruptedException {
        final FavrouriteActivity favourites = favourites("pano02.png", "pano05.png");
        assertEquals(View.VISIBLE, favourites.fav_gridview.getVisibility());
        assertEquals(View.INVISIBLE, favourites.fav_title.getVisibility());
        // The second child holds pano05.png, so cells must keep insertion order.
        View cell = favourites.fav_gridview.getChildAt(1);
        assertEquals("صورة pano05.png", ((TextView) cell.findViewById(R.id.image_title)).getText().toString());
        waitFor(() -> ((ImageView) favourites.fav_gridview.getChildAt(1).findViewById(R.id.image_thumb)).getDrawable() != null);
        // The request proves the cell loads its thumbnail from the thumbs folder under the stored
        // file name.
        assertEquals(true, panel.requests.contains("GET /panelAdmin/upload/thumbs/pano05.png"));
    }

    @Test
    public void withNoneTheHintShows() throws InterruptedException {
        FavrouriteActivity favourites = favourites();
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.fav_hint).getVisibility());
        assertEquals(View.VISIBLE, favourites.fav_title.getVisibility());
        assertEquals(View.INVISIBLE, favourites.fav_gridview.getVisibility());
    }

    @Test
    public void theMarkRemovesTheFavourite() throws InterruptedException {
        final FavrouriteActivity favourites = favourites("pano02.png", "pano05.png");
        // Removing the first of two favourites must leave only pano05.png, in the grid, in the
        // shared list and in the table.
        favourites.fav_gridview.getChildAt(0).findViewById(R.id.image_fav).performClick();
        waitFor(() -> "أزيلت من المفضلة".equals(snackbar(favourites)));
        assertEquals(1, favourites.fav_gridview.getCount());
        assertEquals("pano05.png", favourites.favimagelist.get(0).getImages());
        assertEquals(1, new DatabaseHelper(favourites).getData().getCount());
    }

    @Test
    public void tappingAFavouriteOpensItsPanorama() throws InterruptedException {
        FavrouriteActivity favourites = favourites("pano02.png", "pano05.png");
        // Tapping position 1 must open the favourite panorama screen for pano05.png, fetched from
        // the full-size upload folder, not from thumbs.
        favourites.fav_gridview.performItemClick(favourites.fav_gridview.getChildAt(1), 1, 1);
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        assertEquals(FavoriteVrPanoramaActivity.class.getName(), opened.getComponent().getClassName());
        // The captured intent is replayed into a real activity so its download can be observed.
        final FavoriteVrPanoramaActivity pano = Robolectric.buildActivity(FavoriteVrPanoramaActivity.class, opened).setup().get();
        waitFor(() -> pano.panoWidgetView.getDrawable() != null);
        assertEquals(true, panel.requests.contains("GET /panelAdmin/upload/pano05.png"));
    }
}
