/*
 * Start screen. When online it shows a native ad, a blinking start button, a menu with rate and
 * privacy links, and a grid of linked apps; when offline it starts MainActivity straight away.
 * JsonLoadTask fetches the grid data as JSON, parseApps fills the static gridList and appList,
 * saveApps stores them in default SharedPreferences through Gson, and AppGridAdapter shows them.
 * initContent chooses between showing the list already held, fetching a fresh one, or using the
 * saved copy, and it registers NetworkReceiver, whose connectivity events call scheduleFetch.
 * jsonLoaded links these steps: parseApps sets it on any non-null response, and a scheduled fetch
 * only runs while it is false and gridList is empty.
 */
package com.bravevan.pigzart.magiceffect.photolab;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdView.Type;
import com.bravevan.pigzart.magiceffect.photolab.welcome.Exit_Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdsConfig;
import unnamed.AdsInitializer;
import unnamed.AppConfig;
import unnamed.AppGridAdapter;
import unnamed.AppItem;
import com.google.gson.Gson;
import unnamed.JsonFetcher;
import com.google.gson.reflect.TypeToken;

public class WelcomeActivity extends Activity {

    private Animation blinkAnimation;
    private ImageView moreButton;
    private AppGridAdapter gridAdapter;
    private GridView appGrid;
    /**
     * Static so the static loadNativeAd can assign it; unlike the share screen, this class never
     * destroys it.
     */
    public static NativeAd nativeAd;

    /*
	Declarations:
	-------------
	*/

    public static String appListKey = "applistmain";
    /**
     * appGridBackKey holds a copy of appList, while showSavedGrid reads only appListKey.
     */
    public static String appGridBackKey = "appgridback";
    /**
     * Field names in the downloaded JSON: dataKey names the top-level array, and every entry must
     * contain all four of the keys below, or parseApps stops at that entry.
     */
    static String dataKey = "data";
    static String nameKey = "app_name";
    static String linkKey = "app_link";
    static String accountLinkKey = "account_link";
    static String iconKey = "app_icon";

    /**
     * Static, so the lists outlive this activity; a non-empty gridList lets initContent show the
     * grid again without refetching.
     */
    public static ArrayList<AppItem> appList = new ArrayList<AppItem>();
    public static ArrayList<AppItem> gridList = new ArrayList<AppItem>();
    Button startButton;

    BroadcastReceiver networkReceiver;
    /**
     * True once a non-null JSON response has been parsed; NetworkReceiver resets it to false.
     */
    boolean jsonLoaded = false;
    boolean networkFlag = false;


    /**
     * Turns the JSON written by saveApps back into a list. TypeToken captures the generic element
     * type, which Gson needs at runtime. A missing key gives Gson a null string, and fromJson then
     * returns null, so callers check for null.
     */
    public static ArrayList<AppItem> loadSavedApps(Context context, String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String jsonSaved = sp.getString(key, null);
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<ArrayList<AppItem>>() {
        }.getType();
        return (ArrayList<AppItem>) gson.fromJson(jsonSaved, type);
    }


    //This method for starting app store to rating
    private void openStore() {
        // Tries the market: scheme first; if no app handles it, ActivityNotFoundException falls
        // back to the web store page. Offline, only a toast is shown.
        if (AppConfig.isNetworkAvailable(WelcomeActivity.this)) {
            Uri marketUri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Same flow as the share screen's loadNativeAd: the ad is rendered into the container only if
     * it loads, and failures are ignored.
     */
    public static void loadNativeAd(final Context context, final LinearLayout nativeAdContainer, String placementId, final Type bannerType){
        nativeAd = new NativeAd(context, placementId);
        // Set a listener to get notified when the ad was loaded.
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

                View adView = NativeAdView.render(context, nativeAd, bannerType);
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Initiate a request to load an ad.
        nativeAd.loadAd();
    }

    /**
     * Sets the grid's height to cover every row, so a scrolling parent can show the whole grid.
     * Only the first item is measured, and every row is assumed to be that tall. Rows are items
     * divided by columns, rounded up: 10 items in 4 columns gives 10/4 = 2 by integer division,
     * the remainder 2 adds one row, so 3 rows; 8 items give exactly 2 rows; 4 or fewer items give
     * 1 row.
     */
    public static void fitGridHeight(GridView gv, int col) {
        ListAdapter gridViewAdapter = gv.getAdapter(); // get gridview adapter
        if (gridViewAdapter != null) {
            int totalHeight = 0;
            int rows = gridViewAdapter.getCount();
            View listItem = gridViewAdapter.getView(0, null, gv);
            // Both measure specs are 0, which means UNSPECIFIED, so the item reports its natural
            // height with no parent constraint.
            listItem.measure(0, 0); // measure child view
            int rowheight = listItem.getMeasuredHeight();
            if (rows > col) {
                float trows = rows / col;
                if (rows % col == 0)
                    trows = (int) trows;
                if (rows % col > 0)
                    trows = (int) (trows + 1);
                totalHeight = (int) (rowheight * trows);
            } else
                totalHeight =  rowheight;

            ViewGroup.LayoutParams par = gv.getLayoutParams();
            par.height = totalHeight;
            gv.setLayoutParams(par);

            System.out.println("CK Height-" + totalHeight);
        }
    }

    /*
    Functions
    ---------
   */

    private void initContent() {
        networkFlag = true;
        // Must run before showGrid or showSavedGrid, because it assigns appGrid, which both of
        // them use.
        setupGridClicks();
        // An empty static list means no fetch has finished in this process, so the list is fetched
        // when online, or read from preferences when offline.
        if (gridList.size() == 0) {
            if (AppConfig.isNetworkAvailable(WelcomeActivity.this)) {
                JsonLoadTask loadTask = new JsonLoadTask(AppConfig.dataUrl, this);
                loadTask.execute(new String[0]);

            } else {
                jsonLoaded = false;
                if (loadSavedApps(this, appListKey) != null) {
                    try {
                        // The saved copy is shown only when loadSavedApps returns non-null, and
                        // any exception while building the grid is ignored.
                        showSavedGrid(this);
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            showGrid(this);

        }

        // Registered for Wi-Fi state and connectivity changes. CONNECTIVITY_ACTION is a sticky
        // broadcast, so onReceive can also fire right after registration.
        networkReceiver = new NetworkReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * The position indexes gridList, which is the list a fetch fills. Any exception while opening
     * the link, such as a malformed link or no app to view it, is caught and ignored.
     */
    private void setupGridClicks() {
        appGrid = (GridView) findViewById(R.id.imgGrid);
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (AppConfig.isNetworkAvailable(WelcomeActivity.this)) {
                    try {
                        Uri uri = Uri.parse(gridList.get(position).getLink());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                    }

                } else {
                    Toast.makeText(WelcomeActivity.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();

                }

            }
        });


    }

    /**
     * Raw AsyncTask: doInBackground fetches on a worker thread, and onPostExecute parses the
     * response and fills the grid on the UI thread.
     */
    class JsonLoadTask extends AsyncTask {

        String url;
        JSONArray apps = new JSONArray();
        Context context;

        JsonLoadTask(String url, Context context) {
            this.url = url;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both lists are cleared before the request starts, so they stay empty while it is in
            // flight, which also lets scheduleFetch's empty-list check pass.
            gridList.clear();
            appList.clear();


        }

        /**
         * Returns the fetcher's result unchanged; parseApps handles a null result.
         */
        protected JSONObject fetchJson(String... params) {
            return new JsonFetcher().fetch(url);
        }

        /**
         * A null response leaves jsonLoaded false, so a later scheduleFetch can retry. Any missing
         * field throws JSONException and stops the loop, keeping only the items added before it.
         * The lists are cleared first, so a response replaces what an earlier task added.
         */
        protected void parseApps(JSONObject json) {
            if (json != null) {
                jsonLoaded = true;
                gridList.clear();
                appList.clear();
                try {
                    apps = json.getJSONArray(dataKey);

                    for (int i = 0; i < apps.length(); i++) {
                        AppItem item = new AppItem();
                        JSONObject jobj = apps.getJSONObject(i);
                        String app_name = jobj.getString(nameKey);
                        String app_link = jobj.getString(linkKey);
                        String account_link = jobj.getString(accountLinkKey);
                        String app_icon = jobj.getString(iconKey);

                        item.setName(app_name);
                        item.setLink(app_link);
                        item.setAccountLink(account_link);
                        item.setIcon(app_icon);


                        gridList.add(item);
                        // Each list is saved after every item, so if parsing stops early the
                        // preferences still hold all the items parsed up to that point.
                        saveApps(context, gridList, appListKey);

                        appList.add(item);
                        saveApps(context, appList, appGridBackKey);

                    }
                    // The grid is built after all items are parsed, or by the catch below at the
                    // first bad entry.
                    showGrid(context);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // The items parsed before the bad entry are still shown.
                    showGrid(context);
                }

            }


        }

        @Override
        protected Object doInBackground(Object[] params) {
            // execute is called with an empty String[], which arrives here as the params array
            // itself, so the cast holds; fetchJson ignores it and uses url.
            return fetchJson((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            JSONObject json = (JSONObject) result;
            parseApps(json);
        }
    }

    void showGrid(Context context) {

        // Builds a new adapter over the static gridList and sizes the grid for 4 columns. An empty
        // list leaves any earlier adapter in place.
        if (gridList.size() != 0) {
            gridAdapter = new AppGridAdapter(context, gridList);
            appGrid.setAdapter(gridAdapter);
            fitGridHeight(appGrid, 4);
        }

    }

    void saveApps(Context context, ArrayList<AppItem> items, String key) {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        // Serialises the whole list each call, and commit writes it synchronously, so the data is
        // stored before the method returns.
        String jsonString = gson.toJson(items);
        editor.putString(key, jsonString);
        editor.commit();

    }


    void showSavedGrid(Context context) {
        // Reads the preferences again rather than reusing the result of the null check in
        // initContent.
        gridAdapter = new AppGridAdapter(context, loadSavedApps(this, appListKey));
        appGrid.setAdapter(gridAdapter);
        fitGridHeight(appGrid, 4);
    }

    /**
     * Posts a check to run 4000 ms later on a Handler bound to the calling thread's looper. The
     * fetch starts only if, at that time, jsonLoaded is still false, the network is up and
     * gridList is empty.
     */
    public void scheduleFetch(final Context context) {
        System.out.println("DD-okok");
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!jsonLoaded) {
                    if (AppConfig.isNetworkAvailable(WelcomeActivity.this)) {
                        try {
                            if (gridList.size() == 0) {
                                JsonLoadTask loadTask = new JsonLoadTask(AppConfig.dataUrl, context);
                                loadTask.execute(new String[0]);

                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }, 1000 * 4);
    }

    public class NetworkReceiver extends BroadcastReceiver {
        /**
         * Only the first broadcast sets networkFlag; the availability check below runs on every
         * broadcast.
         */
        boolean firstEvent = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.d("Network Available ", "Flag No 11");
            if (firstEvent) {
                firstEvent = false;
                networkFlag = true;
                Log.d("Network Available ", "Flag No 22");
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo returns null for a network type the device does not have, hence the
            // null checks.
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable())) {
                Log.d("Network Available ", "Flag No 1");
                // jsonLoaded is reset after scheduling, but before the delayed check runs, so a
                // fetch can happen again even after an earlier load, as long as gridList is empty.
                if (AppConfig.isNetworkAvailable(WelcomeActivity.this)) {
                    Log.d("Network Available ", "Flag No 2");
                    scheduleFetch(context);
                    networkFlag = false;
                    jsonLoaded = false;
                }
            }

        }
    }

    @Override
    public void onBackPressed() {

        // Opens the exit screen, then lets the default back handling finish this activity.
        Intent intent = new Intent(getApplicationContext(), Exit_Activity.class);
        startActivity(intent);
        super.onBackPressed();


    }

    @Override
    protected void onDestroy() {
        // The receiver is registered in initContent, online only.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ads SDK is initialised before any layout or ad view is created.
        AdsInitializer.initialize(this, new AdsConfig());


        // Online or offline is decided once, here. Offline, no layout is set and no receiver is
        // registered; MainActivity is started and this activity is not finished.
        if (AppConfig.isNetworkAvailable(WelcomeActivity.this)) {
            setContentView(R.layout.welcome_activity);
            loadNativeAd(WelcomeActivity.this, (LinearLayout)findViewById(R.id.native_ad_container), AppConfig.facebookPlacementId, Type.HEIGHT_120);
            startButton = (Button) findViewById(R.id.btn_start);
            // The blink animation is attached to the start button, which opens MainActivity
            // without finishing this screen.
            blinkAnimation =AnimationUtils.loadAnimation(this,R.anim.blink);
            startButton.setAnimation(blinkAnimation);
            // click button start
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                }
            });
            moreButton = (ImageView) findViewById(R.id.img_more);
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //creating a popup menu
                    PopupMenu popup = new PopupMenu(WelcomeActivity.this, moreButton);
                    //inflating menu from xml resource
                    popup.getMenuInflater().inflate(R.menu.menu_main, popup.getMenu());
                    //adding click listener
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Each handler returns true, so the menu click counts as handled for
                            // every item, including IDs this switch does not list.
                            switch (item.getItemId()) {
                                case R.id.rate:
                                    //handle rate click
                                    openStore();
                                    break;
                                case R.id.privacy_policy:
                                    try {
                                        if (AppConfig.isNetworkAvailable(WelcomeActivity.this)) {
                                            // The policy page opens in any app that handles
                                            // ACTION_VIEW for the URL, and any other exception in
                                            // this branch is caught and ignored.
                                            Uri siteUri = Uri.parse(AppConfig.siteUrl);
                                            Intent siteIntent = new Intent(Intent.ACTION_VIEW, siteUri);
                                            try {
                                                startActivity(siteIntent);
                                            } catch (ActivityNotFoundException e) {
                                                Toast.makeText(getApplicationContext(), "Unable to find market app", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                    }
                                    break;
                            }
                            return true;
                        }
                    });

                    popup.show(); //showing popup menu
                }
            });

            // Runs last, after the click handlers are set, and only on the online path.
            initContent();
        }else {
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        }
    }
}
