/*
 * Reads the district name that Splash_after saved, loads that district's JSON asset, and turns
 * each entry's cityName into a grid row numbered from 1. A tap sends the tapped row's shown name
 * on to Village_Activity. Search reuses Splash_after.addSearch with this adapter's filter.
 */
package com.GarteNex.all_village;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

import com.GarteNex.all_village.Adapter.Sub_DistrictAdapter;
import com.GarteNex.all_village.Model.State_Model;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the sub-districts of the district saved under "dis" in the preferences "villageMap".
 */
public class Sub_District_Activity extends AppCompatActivity {
    RecyclerView subDistrictRecycler;
    Sub_DistrictAdapter subDistrictAdapter;
    ArrayList<State_Model> stateModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String district = getSharedPreferences("villageMap", MODE_PRIVATE).getString("dis", "");
        subDistrictRecycler = (RecyclerView) findViewById(R.id.district_recycler);
        subDistrictRecycler.setHasFixedSize(true);
        subDistrictRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        try {
            // For example, "Aurangabad-Maharashtra" opens district/Aurangabad-Maharashtra.json and
            // reads its array "Aurangabad"; a name without "-" is its own key.
            InputStream is = getAssets().open("district/" + district + ".json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            // The asset file keeps the full name; the array key is the part before "-"
            JSONArray subDistricts = new JSONObject(new String(buffer, "UTF-8")).getJSONArray(district.split("-")[0]);
            for (int i = 0; i < subDistricts.length(); i++) {
                // An entry without cityName makes getString throw, which ends the loop; rows added
                // before it are kept.
                stateModels.add(new State_Model(subDistricts.getJSONObject(i).getString("cityName"), String.valueOf(i + 1)));
            }
        } catch (IOException | JSONException e) {
            // A missing asset or bad JSON is only logged, leaving the grid with whatever rows were
            // read, often none.
            e.printStackTrace();
        }
        subDistrictAdapter = new Sub_DistrictAdapter(this, stateModels);
        subDistrictAdapter.setOnItemClickListener(new Sub_DistrictAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the displayed, possibly filtered, list: take the row's own name
                Sub_DistrictAdapter.View_holder holder = (Sub_DistrictAdapter.View_holder) subDistrictRecycler.findViewHolderForAdapterPosition(position);
                Intent intent = new Intent(Sub_District_Activity.this, Village_Activity.class);
                // The sub-district travels as an intent extra, not through preferences as the
                // district does.
                intent.putExtra("name", holder.mTextViewLine1.getText().toString());
                startActivity(intent);
            }
        });
        subDistrictRecycler.setAdapter(subDistrictAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Same search as the district screen, so the grid narrows as the user types.
        Splash_after.addSearch(this, menu, "Sub-District Search", subDistrictAdapter.getFilter());
        return super.onCreateOptionsMenu(menu);
    }
}
