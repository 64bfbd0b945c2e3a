/*
 * Checks that each launcher button starts its own screen, and that the ad views on Home and
 * Favourites stay empty and start no other activity.
 */
package com.ixrinix.Images360;

import android.app.Activity;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends PanelTest {

    @Test
    public void buttonsOpenTheThreeScreens() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.button_home, R.id.button_fav, R.id.button_feedback};
        Class<?>[] screens = {HomeActivity.class, FavrouriteActivity.class, FeedbackActivity.class};
        // getNextStartedActivity removes the intent it returns, so each pass sees only the
        // activity its own click started.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void homeAndFavouritesShowNoAd() {
        Activity[] screens = {Robolectric.buildActivity(HomeActivity.class).setup().get(),
                Robolectric.buildActivity(FavrouriteActivity.class).setup().get()};
        for (Activity screen : screens) {
            assertEquals(0, ((AdView) screen.findViewById(R.id.adView)).getChildCount());
            // null means the screen started no other activity while it was being set up.
            assertEquals(null, shadowOf(screen).getNextStartedActivity());
        }
    }
}
