/*
 * Wires each of the three launcher buttons to start its own screen through one shared helper. It
 * also wraps the base context with Calligraphy so the layout's custom fonts apply.
 */
package com.ixrinix.Images360;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The launcher: one button a screen, opening Home, Favourites or Feedback.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));

        open(R.id.button_home, HomeActivity.class);
        open(R.id.button_fav, FavrouriteActivity.class);
        open(R.id.button_feedback, FeedbackActivity.class);
    }

    /**
     * screen is final so the anonymous listener can capture it; each click starts a new instance
     * of that activity from this one.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap has to happen here, before any view is inflated, or Calligraphy never sees the
        // font attributes.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
