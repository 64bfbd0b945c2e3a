/*
 * Shows a grid of image items fetched page by page from Constant.Baseurl, with a banner and an
 * interstitial ad. onCreate reads the stored favourites, checks connectivity and starts the first
 * Loadvritemdata task. The scroll listener starts further tasks, and the swipe listener restarts
 * from page one. Tasks and listeners share start, totalpage and loadingMore: start is the next
 * page to request, totalpage comes from each response, and loadingMore is true while a task runs.
 * Each finished task appends its items to imagelist and sets a new adapter over the whole list.
 */
package com.ixrinix.Images360;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixrinix.Images360.adapter.HomeGridView_adapter;
import com.ixrinix.Images360.getset.homeimagegetset;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class HomeActivity extends AppCompatActivity {

    GridView gridimage;
    HomeGridView_adapter adapter;
    ImageView imagenoconn;
    TextView conn_title;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ArrayList<homeimagegetset> imagelist;
    ArrayList<String> favimagelist;
    RelativeLayout coordinatorLayout;
    ConnectionDetector cd;
    DatabaseHelper databaseHelper;
    String vrimage_url = Constant.Baseurl;
    /**
     * Set true in onPreExecute and false in onPostExecute, so the scroll listener starts no second
     * task while one is loading.
     */
    boolean loadingMore = false;
    /**
     * Next page number, sent as the "start" parameter. It begins at 1 and is reset to 1 by a swipe
     * refresh.
     */
    int start = 1;
    int limit = 10;
    View loadMoreView;
    /**
     * Page count from the latest response. It stays 0 until the first response arrives.
     */
    int totalpage;

    private Toolbar toolbar;
    InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_fragment);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);


        cd = new ConnectionDetector(HomeActivity.this);

        databaseHelper = new DatabaseHelper(HomeActivity.this);
        Constant.CATEGORY_TITLE = "";
        mSwipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.tabindicatior);
        gridimage = findViewById(R.id.gridimage);
        conn_title = findViewById(R.id.conncetion_title);
        imagenoconn = findViewById(R.id.imagenoconn);
        start = 1;
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        imagelist = new ArrayList<>();
        favimagelist = new ArrayList<>();

        // Column 1 of each stored row is kept as the favourites list for the adapter.
        Cursor cursor = databaseHelper.getData();
        // With no cursor, an error is logged and favimagelist stays empty, so the adapter gets an
        // empty favourites list.
        if (cursor == null) {
            Log.e("localdata", "no data");
        } else {
            while (cursor.moveToNext()) {
                favimagelist.add(cursor.getString(1));
            }
            cursor.close();
        }

        // Offline, the grid is hidden behind the no-connection title and image, and no load is
        // started, so imagelist stays empty until a swipe refresh finds a connection.
        if (!cd.isConnectingToInternet()) {
            gridimage.setVisibility(View.INVISIBLE);
            conn_title.setVisibility(View.VISIBLE);
            imagenoconn.setVisibility(View.VISIBLE);

        } else {
            gridimage.setVisibility(View.VISIBLE);
            conn_title.setVisibility(View.INVISIBLE);
            imagenoconn.setVisibility(View.INVISIBLE);
            new Loadvritemdata().execute();
        }
        loadMoreView = ((LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loadmore, null, false);

        gridimage.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                int lastInScreen = firstVisibleItem + visibleItemCount;
                // True when the last visible cell is the last item. For example, firstVisibleItem
                // 6 with 4 visible and 10 items gives 10 == 10. An empty grid (0 + 0 == 0) also
                // matches.
                if (lastInScreen == totalItemCount) {
                    if (!loadingMore) {
                        // Before the first response, start 1 is greater than totalpage 0, so no
                        // extra load starts. With totalpage 3, pages 2 and 3 load as the user
                        // scrolls. Then start becomes 4 and the condition stays false.
                        if (start <= totalpage) {
                            new Loadvritemdata().execute();
                        }
                    }
                }
            }
        });

        /*Admob banner ads liad strat*/
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("").build();
        mAdView.loadAd(adRequest);

        //Interstial ads
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getString(R.string.interstial_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A new ad is requested after each close, so one can be loading for the next show.
                requestNewInterstitial();

            }
        });
        requestNewInterstitial();
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        gridimage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent(HomeActivity.this, SimpleVrPanoramaActivity.class);
                // The tapped item's images value goes into the shared Constant.CATEGORY_TITLE.
                // onCreate clears that value on each start of this activity.
                Constant.CATEGORY_TITLE = imagelist.get(position).getImages();
                in.putExtra("getname", imagelist.get(position).toString());
                startActivity(in);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener(){
                    @Override
                    public void onRefresh() {
                        if (!cd.isConnectingToInternet()) {
                            gridimage.setVisibility(View.INVISIBLE);
                            conn_title.setVisibility(View.VISIBLE);
                            imagenoconn.setVisibility(View.VISIBLE);

                        } else {
                            // Paging starts again from page 1. The list is cleared and the adapter
                            // notified first, so the old items leave the grid before the new first
                            // page is appended.
                            start = 1;
                            imagelist.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            gridimage.setVisibility(View.VISIBLE);
                            conn_title.setVisibility(View.INVISIBLE);
                            imagenoconn.setVisibility(View.INVISIBLE);
                            new Loadvritemdata().execute();
                        }
                        // The swipe spinner stops at once in both branches. Progress for the load
                        // is shown by the task's dialog.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    /**
     * Loads one page for category 1 and appends its items to imagelist, so earlier pages stay in
     * the grid. The page is read into items in the background and appended on the main thread,
     * since imagelist is behind the grid's live adapter.
     */
    class Loadvritemdata extends AsyncTask<String, String, String> {
        JSONParser jParser = new JSONParser();
        ArrayList<homeimagegetset> items = new ArrayList<>();
        JSONObject json;
        JSONArray vrimages;
        ProgressDialog pDialog;
        String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(HomeActivity.this);
            pDialog.setMessage("الرجاء الإنتظار ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
            // Set here on the main thread before doInBackground runs. This closes the gap in which
            // another scroll event could start a second task.
            loadingMore = true;
        }

        protected String doInBackground(String... args) {
            try {
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // The category is fixed at 1. Only the page number in start changes between
                // requests.
                params.add(new BasicNameValuePair("cat_id", "1"));
                params.add(new BasicNameValuePair("start", String.valueOf(start)));
                json = jParser.makeHttpRequest(vrimage_url, "GET", params);
                // On a null response, items stays empty and totalpage keeps its old value. A
                // missing "totalpage" or "vrimage" key throws before any item is read.
                if (json != null) {
                    System.out.println("json " + json.toString());
                    totalpage = json.getInt("totalpage");
                    vrimages = json.getJSONArray("vrimage");
                    // If a JSONException stops this loop, the items already read are still
                    // appended to the list.
                    for (int i = 0; i < vrimages.length(); i++) {
                        JSONObject obj = vrimages.getJSONObject(i);
                        items.add(new homeimagegetset(obj.getString("cid"), obj.getString("images"), obj.getString("cat_name"), obj.getString("image_name"), "0"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("json ==>" + e);
            }
            return null;
        }

        protected void onPostExecute(String result) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // The page counter advances after every task, whether or not it read any items.
            start = start + 1;
            loadingMore = false;
            imagelist.addAll(items);
            // A new adapter is built over the full accumulated imagelist and set on the grid each
            // time. favimagelist, read once in onCreate, is passed to every adapter.
            adapter = new HomeGridView_adapter(HomeActivity.this,coordinatorLayout ,imagelist, favimagelist);
            gridimage.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by Calligraphy before the activity uses it, so its font
        // handling applies to the views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
