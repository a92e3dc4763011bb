/*
 * Builds the district grid from the asset listing and lets the action-bar search narrow it through
 * the adapter's filter. On a tap it stores the chosen name under "dis" in the "villageMap"
 * preferences, then opens Sub_District_Activity, which reads the name back. The list is filled
 * once in onCreate, and the adapter created there must exist before onCreateOptionsMenu asks it
 * for its filter. addSearch is shared with Sub_District_Activity, so both screens search alike.
 */
package com.GarteNex.all_village;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.widget.Filter;

import com.GarteNex.all_village.Adapter.DistrictAdapter;
import com.GarteNex.all_village.Model.State_Model;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The start screen: lists the districts bundled under assets/district, one file each.
 */
public class Splash_after extends AppCompatActivity {
    RecyclerView districtRecycler;
    DistrictAdapter districtAdapter;
    ArrayList<State_Model> stateModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        districtRecycler = (RecyclerView) findViewById(R.id.district_recycler);
        districtRecycler.setHasFixedSize(true);
        districtRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        try {
            String[] files = getAssets().list("district");
            for (int i = 0; i < files.length; i++) {
                // The file name with ".json" removed is both the shown name and the asset key that
                // the next screen opens; e.g. a third file "Pune.json" becomes name "Pune" with
                // code "3".
                stateModels.add(new State_Model(files[i].replace(".json", ""), String.valueOf(i + 1)));
            }
        } catch (IOException ex) {
            // On failure the list stays empty, and the grid shows no rows instead of the screen
            // crashing.
            ex.printStackTrace();
        }
        districtAdapter = new DistrictAdapter(this, stateModels);
        districtAdapter.setOnItemClickListener(new DistrictAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the displayed, possibly filtered, list: take the row's own name
                DistrictAdapter.View_holder holder = (DistrictAdapter.View_holder) districtRecycler.findViewHolderForAdapterPosition(position);
                SharedPreferences.Editor editor = getSharedPreferences("villageMap", MODE_PRIVATE).edit();
                // apply writes to disk later, but the in-memory preferences change at once, so the
                // next screen already reads the new value.
                editor.putString("dis", holder.mTextViewLine1.getText().toString());
                editor.apply();
                startActivity(new Intent(Splash_after.this, Sub_District_Activity.class));
            }
        });
        districtRecycler.setAdapter(districtAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        addSearch(this, menu, "District Search", districtAdapter.getFilter());
        return super.onCreateOptionsMenu(menu);
    }

    // The search item of menu_main: each typed text filters the list
    static void addSearch(AppCompatActivity activity, Menu menu, String hint, final Filter filter) {
        activity.getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint(hint);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // false leaves a submit to the SearchView's default handling; the filtering has
                // already happened while typing.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filter.filter works on a background thread and publishes on the main thread, so
                // the grid changes a moment after each keystroke.
                filter.filter(s);
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this screen is not finished and stays under the trending screen.
        startActivity(new Intent(this, Trendingactivity.class));
    }
}
