/*
 * Lists village names from State_Model entries, filters them by typed text, and opens a tapped
 * village as a Google Maps search. originalItems stays fixed as the search source, while
 * displayedItems holds the current view used for binding and counting and is replaced after each
 * filter run. The click handler is set per bind and captures the bound item, so the map query
 * always uses the name shown in that row.
 */
package com.GarteNex.all_village.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GarteNex.all_village.Model.State_Model;
import com.GarteNex.all_village.R;

import java.util.ArrayList;

public class Village_Adapter extends RecyclerView.Adapter<Village_Adapter.View_holder> {
    Context context;
    /**
     * Source list for every search; the filter never modifies it, so an empty query restores all
     * villages.
     */
    ArrayList<State_Model> originalItems;
    /**
     * Starts as the very same list object as originalItems and is replaced by each filter result.
     */
    ArrayList<State_Model> displayedItems;
    private VillageFilter filter = new VillageFilter();

    public Village_Adapter(Context context, ArrayList<State_Model> state_models) {

        this.context = context;
        this.originalItems = state_models;
        this.displayedItems = state_models;
    }


    @Override
    public View_holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.village_card, parent, false);
        return new View_holder(v);
    }

    @Override
    public void onBindViewHolder(View_holder holder, int position) {

        final State_Model currentItem = displayedItems.get(position);
        // Only the name is shown; the code field of State_Model is not used in village rows.
        holder.mTextViewLine1.setText(currentItem.getState_name());

        // Opens the village name as a search in Google Maps
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken from the item captured at bind time, so a recycled row that is rebound
                // gets a fresh listener with its new village.
                String village = currentItem.getState_name();

                // The name goes into the q parameter as the search text, so "Rampur" turns into a
                // maps query for Rampur.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.co.in/maps?q=" + village));
                // Setting the class name routes the intent straight to the Google Maps activity
                // instead of letting the user choose a browser or another app.
                i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

                context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    public Filter getFilter() {
        return filter;
    }

    public class View_holder extends RecyclerView.ViewHolder {

        public TextView mTextViewLine1;
        public RelativeLayout cardView;

        public View_holder(View itemView) {

            super(itemView);

            mTextViewLine1 = (TextView) itemView.findViewById(R.id.nname);
            cardView = (RelativeLayout) itemView.findViewById(R.id.ccard);
        }
    }

    // Matches items whose name contains the typed text, ignoring case
    class VillageFilter extends Filter {
        private VillageFilter() {
        }

        @Override
        protected FilterResults performFiltering(CharSequence paramCharSequence) {
            // Lowercasing both sides gives a case-insensitive substring match: "GAON" matches
            // "Navagaon" and "Gaonpur" in a list of three names where the third is "Rampur", so
            // the result has count 2.
            String keyword = paramCharSequence.toString().toLowerCase();
            FilterResults localFilterResults = new FilterResults();
            ArrayList<State_Model> originalItems = Village_Adapter.this.originalItems;
            int count = originalItems.size();
            // Capacity equals the full count, the largest possible result.
            ArrayList localArrayList = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                State_Model item = originalItems.get(i);
                if (item.getState_name().toLowerCase().contains(keyword))
                    localArrayList.add(item);
            }
            localFilterResults.values = localArrayList;
            localFilterResults.count = localArrayList.size();
            return localFilterResults;
        }

        @Override
        protected void publishResults(CharSequence paramCharSequence, FilterResults filteredResults) {
            // Filter delivers this on the main thread after background filtering, so swapping the
            // list and calling notifyDataSetChanged happen together where the RecyclerView can be
            // updated.
            displayedItems = (ArrayList) filteredResults.values;
            notifyDataSetChanged();
        }
    }
}
