/*
 * Shows the saved favourites in a grid. On creation it reads every row from the favourites table
 * into a list, shows either the grid or an empty-state hint and title depending on whether the
 * list is empty, and loads a banner and an interstitial ad. Tapping a cell stores that entry's
 * image value in a shared static field and opens the favourite panorama screen. The intent carries
 * no extras, so the selection travels only through that field.
 */
package com.ixrinix.Images360;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixrinix.Images360.adapter.FavGridView_adapter;
import com.ixrinix.Images360.getset.favorite_getset;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FavrouriteActivity extends AppCompatActivity {

    private Toolbar toolbar;
    GridView fav_gridview;
    TextView fav_title;
    ArrayList<favorite_getset> favimagelist;
    FavGridView_adapter adapter;
    ImageView hintmain;
    DatabaseHelper databaseHelper;
    RelativeLayout activity_fav;
    InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favourite_fragment);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        databaseHelper = new DatabaseHelper(getApplicationContext());

        // Resets the shared selection to empty on each creation, so no earlier selection stays set
        // before the user taps a cell.
        Constant.CATEGORY_TITLE_FAV = "";

        fav_gridview        = findViewById(R.id.gridimagefav);
        hintmain        = findViewById(R.id.fav_hint);
        fav_title        = findViewById(R.id.fav_title);
        activity_fav        = findViewById(R.id.activity_fav);
        favimagelist = new ArrayList<>();

        Cursor result = databaseHelper.getData();
        if (result != null) {
            while (result.moveToNext()) {
                // Columns 0, 1 and 2 are ID, NAME and IMAGE from SELECT *, because the table
                // declares them in that order; IMAGECAT is not read.
                favimagelist.add(new favorite_getset(result.getString(0), result.getString(1), result.getString(2)));
            }
            // Closing here releases the cursor that getData returns open.
            result.close();
        }


        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getString(R.string.interstial_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loading a fresh ad after each close keeps one ready for the next show call.
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();

        // The interstitial is shown only if it has already finished loading by this point;
        // otherwise nothing is shown during this creation.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        // An empty favourites table shows the hint and title instead of the grid. The views are
        // made INVISIBLE rather than GONE, so they keep their layout space.
        if(favimagelist.size()>0){
            fav_gridview.setVisibility(View.VISIBLE);
            hintmain.setVisibility(View.INVISIBLE);
            fav_title.setVisibility(View.INVISIBLE);
        }else{
            fav_gridview.setVisibility(View.INVISIBLE);
            hintmain.setVisibility(View.VISIBLE);
            fav_title.setVisibility(View.VISIBLE);
        }

        adapter = new FavGridView_adapter(getApplicationContext(),activity_fav,favimagelist);
        fav_gridview.setAdapter(adapter);
        fav_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent in = new Intent(getApplicationContext(), FavoriteVrPanoramaActivity.class);
                // The tapped position indexes the same list that was passed to the adapter, and
                // the chosen entry's image value goes into the shared static field before the
                // screen starts.
                Constant.CATEGORY_TITLE_FAV=favimagelist.get(position).getImages();
                startActivity(in);
            }
        });

    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
