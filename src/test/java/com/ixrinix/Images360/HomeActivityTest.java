/*
 * Checks the home grid against the panel server: the first page request, paging as the grid
 * reaches its end, swipe refresh, the offline state, favourite marks and opening a panorama.
 * home() waits until the grid has an adapter and a first child, because the page arrives from a
 * background task after setup.
 */
package com.ixrinix.Images360;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrinix.Images360.getset.homeimagegetset;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends PanelTest {

    HomeActivity home() throws InterruptedException {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.gridimage.getAdapter() != null && home.gridimage.getChildCount() > 0);
        return home;
    }

    static List<String> titles(HomeActivity home) {
        List<String> titles = new ArrayList<>();
        for (homeimagegetset item : home.imagelist) {
            titles.add(item.getImagename());
        }
        return titles;
    }

    /**
     * Returns the resource id the drawable was inflated from, so a test can tell fav_on from
     * fav_off; an empty image gives 0.
     */
    static int drawableOf(View cell, int id) {
        Drawable drawable = ((ImageView) cell.findViewById(id)).getDrawable();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void showsTheFirstPageWithThumbnailsAndTitles() throws InterruptedException {
        final HomeActivity home = home();
        // The first request asks for page 1 of category 1, and the next assertion expects that
        // page to hold ten images.
        assertEquals("GET /panelAdmin/api.php?cat_id=1&start=1", panel.requests.get(0));
        assertEquals(10, home.gridimage.getCount());
        View cell = home.gridimage.getChildAt(0);
        assertEquals("شلال في الغابة", ((TextView) cell.findViewById(R.id.image_title)).getText().toString());
        waitFor(() -> ((ImageView) home.gridimage.getChildAt(0).findViewById(R.id.image_thumb)).getDrawable() != null);
        assertTrue(panel.requests.contains("GET /panelAdmin/upload/thumbs/pano01.png"));
    }

    @Test
    public void reachingTheEndLoadsTheNextPage() throws InterruptedException {
        final HomeActivity home = home();
        // Selecting the last of the ten cells brings the end of the grid into view, which must
        // make the activity fetch start=2. That page adds two more images, for 12.
        home.gridimage.setSelection(9);
        waitFor(() -> home.gridimage.getCount() == 12);
        // The last title of the second page must land at index 11, after the first ten.
        assertEquals("سماء مليئة بالنجوم", titles(home).get(11));
        assertTrue(panel.requests.contains("GET /panelAdmin/api.php?cat_id=1&start=2"));
    }

    @Test
    public void aPageBeingLoadedLeavesTheListBehindTheGridAlone() throws InterruptedException {
        HomeActivity home = home();
        // Runs the page task's background step directly on this thread. The adapter's count must
        // still be 10 afterwards, so that step may not change the list the grid is showing.
        HomeActivity.Loadvritemdata task = home.new Loadvritemdata();
        task.doInBackground();
        assertEquals(10, home.gridimage.getAdapter().getCount());
    }

    @Test
    public void swipeToRefreshReloadsFromPageOne() throws Exception {
        final HomeActivity home = home();
        home.gridimage.setSelection(9);
        waitFor(() -> home.gridimage.getCount() == 12);
        // Cleared so the checks below see only the requests the refresh makes.
        panel.requests.clear();
        // The swipe gesture ends in the listener that HomeActivity set; Robolectric runs no
        // view animation to its end, so the test calls that listener itself.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.mSwipeRefreshLayout)).onRefresh();
        // The refresh must empty the grid at once, before page one comes back.
        assertEquals(0, home.gridimage.getCount());
        waitFor(() -> panel.requests.contains("GET /panelAdmin/api.php?cat_id=1&start=1"));
        waitFor(() -> home.gridimage.getCount() == 10);
        // Ten distinct titles show that the first page replaced the old items instead of being
        // appended to them.
        assertEquals(10, new HashSet<>(titles(home)).size());
    }

    @Test
    public void offlineShowsTheNoConnectionHintAndRequestsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the activity must show its offline views and send nothing, so
        // the test waits for nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.conncetion_title).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imagenoconn).getVisibility());
        assertEquals(View.INVISIBLE, home.gridimage.getVisibility());
        assertTrue(panel.requests.isEmpty());
    }

    @Test
    public void theMarkSavesAndRemovesAFavourite() throws InterruptedException {
        final HomeActivity home = home();
        // Tapping the first cell's off mark must write a row for pano01.png.
        home.gridimage.getChildAt(0).findViewById(R.id.image_fav).performClick();
        waitFor(() -> "أضيفت إلى المفضلة".equals(snackbar(home)));
        Cursor rows = new DatabaseHelper(home).getData();
        assertTrue(rows.moveToNext());
        // Column 0 is skipped; columns 1 to 3 must hold the file name, the title and the item
        // name.
        assertEquals("pano01.png|شلال في الغابة|طبيعة", rows.getString(1) + "|" + rows.getString(2) + "|" + rows.getString(3));

        // A second HomeActivity must show the saved favourite: its first cell starts on and its
        // second off.
        HomeActivity fresh = home();
        assertEquals(R.drawable.fav_on, drawableOf(fresh.gridimage.getChildAt(0), R.id.image_fav));
        assertEquals(R.drawable.fav_off, drawableOf(fresh.gridimage.getChildAt(1), R.id.image_fav));
        fresh.gridimage.getChildAt(0).findViewById(R.id.image_fav).performClick();
        waitFor(() -> "أزيلت من المفضلة".equals(snackbar(fresh)));
        // Removing through the second screen must delete the row the first screen wrote.
        assertEquals(0, new DatabaseHelper(home).getData().getCount());
        assertEquals(R.drawable.fav_off, drawableOf(fresh.gridimage.getChildAt(0), R.id.image_fav));
    }

    @Test
    public void tappingAnItemOpensItsPanorama() throws InterruptedException {
        HomeActivity home = home();
        // Position 2 is the third image, pano03.png.
        home.gridimage.performItemClick(home.gridimage.getChildAt(2), 2, 2);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SimpleVrPanoramaActivity.class.getName(), opened.getComponent().getClassName());
        final SimpleVrPanoramaActivity pano = Robolectric.buildActivity(SimpleVrPanoramaActivity.class, opened).setup().get();
        waitFor(() -> pano.panoWidgetView.getDrawable() != null);
        assertTrue(panel.requests.contains("GET /panelAdmin/upload/pano03.png"));

        // A name the panel does not have makes the download fail, which must show the toast
        // instead of an image. The activity is built without an intent because it reads the name
        // from Constant.
        Constant.CATEGORY_TITLE = "missing.png";
        Robolectric.buildActivity(SimpleVrPanoramaActivity.class).setup();
        waitFor(() -> "تعذر تحميل الصورة".equals(ShadowToast.getTextOfLatestToast()));
    }
}
