/*
 * Shows a three-column grid of promoted apps fetched from a remote JSON service, and turns the
 * back button into either a rating prompt or an exit dialog. onCreate sets up the ads and the
 * grid, then loadAppList posts a request whose response refills trendingApps, the list the adapter
 * reads. An interstitial is requested at creation, and if it fails to load a StartApp ad is loaded
 * instead; when the user leaves through a dialog, whichever ad is ready is shown. A boolean in the
 * "notes" preferences decides which dialog onBackPressed opens, and it is only set to true by the
 * rate button.
 */
package com.GarteNex.all_village;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.GarteNex.all_village.Adapter.TrendingAppAdapter;
import com.GarteNex.all_village.Adshelper.Consta_Native1;
import com.GarteNex.all_village.Adshelper.Consta_Native2;
import com.GarteNex.all_village.Model.TrendingApp;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.support.v7.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;

public class Trendingactivity extends AppCompatActivity {
    /**
     * Log tag built from the class name, used for the response and insert logs in loadAppList.
     */
    public static final String TAG = Trendingactivity.class.getName();
    RecyclerView trendingRecycler;
    /**
     * Backing list shared with trendingAdapter; it is cleared and refilled in place on each valid
     * response, so the adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    ArrayList<TrendingApp> trendingApps;
    TrendingAppAdapter trendingAdapter;
    StringRequest appListRequest;
    RequestQueue requestQueue;
    /**
     * Endpoint posted to by loadAppList; a usable response must carry status, APP_ICON_URL and
     * result.
     */
    String appListUrl = "https://applist.example/service/appList/format/json";
    /**
     * Prefix taken from the last valid response and joined to each entry's icon field to form the
     * image URL.
     */
    String iconBaseUrl;
    LinearLayout adContainer;
    /**
     * Read again from preferences on every back press, so it reflects the stored value rather than
     * rateTapped directly.
     */
    boolean hasRated;
    SharedPreferences prefs;
    private StartAppAd startAppAd;
    private InterstitialAd interstitialAd;
    /**
     * Set to true only by the rate button, then written under the "appLaunchCountt" key; nothing
     * resets it to false.
     */
    boolean rateTapped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trendingactivity);
        adContainer = (LinearLayout) findViewById(R.id.linn);
        new Consta_Native2(this, adContainer);
        // Created up front because it backs up the interstitial in two places: a failed
        // interstitial load and a back-press exit that finds the interstitial not loaded.
        startAppAd = new StartAppAd(this);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        // A failed load is routed to loadStartAppAd by the listener below, so the fallback ad is
        // only fetched when this request fails.
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                loadStartAppAd();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
            }
        });


        trendingRecycler = (RecyclerView) findViewById(R.id.trending_recycler);
        // Three cards per row.
        trendingRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        trendingRecycler.setHasFixedSize(true);
        trendingApps = new ArrayList<>();
        // The adapter receives the same list instance that loadAppList mutates, so it must exist
        // before loadAppList runs for the response to have something to notify.
        trendingAdapter = new TrendingAppAdapter(this, trendingApps, R.layout.trending_app_card);
        trendingRecycler.setAdapter(trendingAdapter);
        // The grid starts empty and fills when the response arrives asynchronously.
        loadAppList();
    }

    /**
     * Posts form parameters and a Basic auth header to appListUrl, and on a valid response
     * replaces trendingApps with the listed entries. The queue is created once and reused, so
     * calls from onCreate and from every exit dialog share it.
     */
    private void loadAppList() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        appListRequest = new StringRequest(Request.Method.POST, appListUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Log.e(TAG, "Response:" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // All three keys must exist and status must be true; otherwise the current
                        // list is left as it is, so a bad response does not wipe items already
                        // shown.
                        if (jsonObject.has("status") && jsonObject.has("APP_ICON_URL") && jsonObject.has("result") && jsonObject.getBoolean("status")) {
                            iconBaseUrl = jsonObject.getString("APP_ICON_URL");
                            // Cleared only after validation, so a repeated call replaces the
                            // entries instead of appending to them.
                            trendingApps.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject appDetails = jsonArray.getJSONObject(i);
                                // Entries missing any of the three fields are skipped, so a result
                                // array of 10 with one entry lacking icon yields 9 cards.
                                if (appDetails.has("application_link") && appDetails.has("application_name") && appDetails.has("icon")) {
                                    String url = appDetails.getString("application_link");
                                    String name = appDetails.getString("application_name");
                                    // Plain concatenation with no separator added: base "x/icons/"
                                    // plus icon "a.png" gives "x/icons/a.png", so the base must
                                    // end with the slash.
                                    String img = iconBaseUrl + appDetails.getString("icon");
                                    Log.e(TAG, "insert" + name);
                                    trendingApps.add(new TrendingApp(name, url, img));
                                }
                            }
                            trendingAdapter.notifyDataSetChanged();

                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only printed; the user sees nothing and the grid keeps
                        // whatever the list holds.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            // Network and HTTP errors are ignored, leaving the grid unchanged.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> mapParams = new HashMap<String, String>();
                mapParams.put("screen_id", "2");
                mapParams.put("app_id", "YOUR_APP_ID");
                return mapParams;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                //specify your headers
                Map<String, String> mapHeader = new HashMap<String, String>();
                String authString = "YOUR_USERNAME:YOUR_PASSWORD";
                // The "user:password" string is Base64-encoded with NO_WRAP so that no line break
                // ends up inside the header value.
                authString = "Basic " + Base64.encodeToString(authString.getBytes(), Base64.NO_WRAP);
                mapHeader.put("Authorization", authString);
                return mapHeader;
            }
        };
        requestQueue.add(appListRequest);
    }

    @Override
    public void onBackPressed() {
        // Preferences are re-read on each press, so a value stored in an earlier session or by the
        // rate button takes effect immediately.
        prefs = getSharedPreferences("notes", MODE_PRIVATE);
        hasRated = prefs.getBoolean("appLaunchCountt", false);

        // Until the rate button has been tapped, back opens the rating dialog; after that it opens
        // the exit dialog.
        if (!hasRated) {

            final Dialog dialog = new Dialog(Trendingactivity.this);
            dialog.setContentView(R.layout.rating);
            Button yes = (Button) dialog.findViewById(R.id.fd);
            Button no = (Button) dialog.findViewById(R.id.cc);
            final ImageView imageView = (ImageView) dialog.findViewById(R.id.rimage);
            RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.rattt);
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    ratingBar.setNumStars(5);
                    // The rating is truncated to an int, so 3.5 maps to case 3; 0 matches no case
                    // and leaves the image as it was.
                    switch ((int) ratingBar.getRating()) {
                        case 1:
                            YoYo.with(Techniques.Flash).duration(700).playOn(imageView);
                            imageView.setImageResource(R.drawable.emoji_1);
                            break;
                        case 2:
                            YoYo.with(Techniques.Flash).duration(700).playOn(imageView);
                            imageView.setImageResource(R.drawable.emoji_2);
                            break;
                        case 3:
                            YoYo.with(Techniques.Flash).duration(700).playOn(imageView);
                            imageView.setImageResource(R.drawable.emoji_3);
                            break;
                        case 4:
                            YoYo.with(Techniques.Flash).duration(700).playOn(imageView);
                            imageView.setImageResource(R.drawable.emoji_4);
                            break;
                        case 5:
                            YoYo.with(Techniques.Flash).duration(700).playOn(imageView);
                            imageView.setImageResource(R.drawable.emoji_5);
                            break;
                    }
                }
            });

            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing true here is the only way back presses switch to the exit dialog;
                    // the "no" button leaves it false, so the rating prompt returns on the next
                    // back press.
                    rateTapped = true;
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("appLaunchCountt", rateTapped);
                    editor.apply();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the store page for this app's own package id, resolved at runtime
                    // through getPackageName.
                    intent.setData(Uri.parse("https://play.google." + "com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                    dialog.dismiss();
                }
            });

            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts Exit, closes the dialog, then shows the interstitial if it is loaded
                    // and otherwise the StartApp ad.
                    Intent intent = new Intent(Trendingactivity.this, Exit.class);
                    startActivity(intent);
                    dialog.dismiss();
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        startAppAd.showAd();
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }

                }
            });
            dialog.show();
            Window window = dialog.getWindow();
            // Resized after show() to span the full width and wrap its content height.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } else {


            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.exit_dialog);

            LinearLayout exitAdContainer;
            Button yes = (Button) dialog.findViewById(R.id.yes_button);
            final Button no = (Button) dialog.findViewById(R.id.no_button);
            // Container inside the exit dialog that receives a second native ad.
            exitAdContainer = (LinearLayout) dialog.findViewById(R.id.trending_recyclerr);
            new Consta_Native1(this, exitAdContainer);
            // Each opening of the exit dialog also sends the app-list request again, refreshing
            // the grid behind the dialog.
            loadAppList();
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Trendingactivity.this, Exit.class);
                    startActivity(intent);
                    // Same ad choice as the rating dialog's "no" button: the interstitial if
                    // loaded, else the StartApp ad.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        startAppAd.showAd();
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes to Splash_after and closes the dialog; no ad is shown on this path.
                    Intent intent = new Intent(Trendingactivity.this, Splash_after.class);
                    startActivity(intent);
                                dialog.dismiss();


                }
            });
            dialog.show();
            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onResume() {
        // Any resume that finds the interstitial loaded shows it before the normal resume work, so
        // it can appear on returning from the store page or another activity.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause runs before onDestroy, so startAppAd is still set when onPause forwards to it.
        startAppAd = null;
    }

    // Fallback ad, loaded when the interstitial fails to load

    private void loadStartAppAd() {
        // Called only from the interstitial's onAdFailedToLoad; both callbacks are empty, so the
        // load result only matters to later showAd calls in the back-press dialogs.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // Ad loaded successfully
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // Ad failed to receive
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the pause on to the StartApp ad object.
        startAppAd.onPause();
    }

}
