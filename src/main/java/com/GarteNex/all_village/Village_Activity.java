/*
 * Lists the villages of one city in a two-column grid, reading them from a bundled JSON asset, and
 * the search box filters the list as the user types. The city comes from the "name" intent extra.
 * The district comes from the "dis" entry of the "villageMap" preferences, which onCreate also
 * updates with the city. Parsing fills stateModels, the list the adapter was given before parsing
 * began.
 */
package com.GarteNex.all_village;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.GarteNex.all_village.Adapter.Village_Adapter;
import com.GarteNex.all_village.Model.State_Model;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.support.v7.app.AppCompatActivity;

public class Village_Activity extends AppCompatActivity {
    RecyclerView villageRecycler;
    Village_Adapter villageAdapter;
    /**
     * Shared with Village_Adapter and filled only in onCreate; each village is wrapped with an
     * empty second field.
     */
    ArrayList<State_Model> stateModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        String city = getIntent().getStringExtra("name");
        // The title is built before the null check, so a missing extra gives the title "null
        // Village".
        getSupportActionBar().setTitle(city + " Village");
        villageRecycler = (RecyclerView) findViewById(R.id.vdistrict_recycler);
        villageRecycler.setHasFixedSize(true);
        villageRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        villageAdapter = new Village_Adapter(this, stateModels);
        villageRecycler.setAdapter(villageAdapter);
        // A null or empty city skips all loading and leaves the grid empty.
        if (city != null) {
            if (!city.equals("")) {
                // The city is saved under "city" before "dis" is read from the same preferences
                // file.
                SharedPreferences.Editor editor = getSharedPreferences("villageMap", MODE_PRIVATE).edit();
                editor.putString("city", city);
                editor.apply();
                String district = getSharedPreferences("villageMap", MODE_PRIVATE)
                        .getString("dis", "");
                // The asset file keeps the full name; the array key is the part before "-"
                String districtKey = district;
                if (district.contains("-")) {
                    String[] words = district.split("-");
                    districtKey = words[0];
                }
                try {
                    InputStream is = getAssets().open("district/" + district + ".json");
                    // The whole asset is read in one call into a buffer sized by available().
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    try {
                        JSONObject obj = new JSONObject(new String(buffer, "UTF-8"));
                        // Each element names a city in cityName and holds an array keyed by that
                        // same name; only elements matching city contribute, and several matches
                        // all append.
                        JSONArray subDistricts = obj.getJSONArray(districtKey);
                        for (int i = 0; i < subDistricts.length(); i++) {
                            JSONObject jsonObject = (JSONObject) subDistricts.get(i);
                            String blockCity = jsonObject.getString("cityName");
                            if (blockCity.equals(city)){
                                JSONArray jsonArray = jsonObject.getJSONArray(city);
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    stateModels.add(new State_Model(jsonArray.getString(j),""));
                                }
                            }
                        }

                        System.out.print(stateModels.size());
                    } catch (JSONException e) {
                        // A missing key or bad JSON stops parsing; villages added before the error
                        // stay in the list.
                        e.printStackTrace();
                    }

                } catch (IOException ex) {
                    // A missing asset file leaves the grid empty.
                    ex.printStackTrace();
                }

            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint("Village Search");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke re-filters through the adapter; submit returns false, so it
                // falls back to the default handling.
                villageAdapter.getFilter().filter(s);
                return true;
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSupported = true;

        switch (item.getItemId()) {
            // The up arrow finishes this activity instead of navigating to a parent screen.
            case android.R.id.home:
                finish();

                break;
            default:
                isSupported = super.onOptionsItemSelected(item);
                break;
        }

        return isSupported;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
