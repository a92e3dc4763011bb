/*
 * Shows a list of State_Model entries as rows of a name and a code, and narrows that list as the
 * user types a search. The adapter holds two list references: originalItems, which the filter
 * always searches, and displayedItems, which binding and counting read and which the filter swaps
 * for its result before redrawing. A row click reports the row's position in the displayed list,
 * so after filtering that position indexes the filtered list, not the full one.
 */
package com.GarteNex.all_village.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.GarteNex.all_village.Model.State_Model;
import com.GarteNex.all_village.R;

import java.util.ArrayList;

public class DistrictAdapter extends RecyclerView.Adapter<DistrictAdapter.View_holder> {

    Context context;
    /**
     * Full list; the filter reads it on every run and never changes it, so clearing the search
     * text brings every item back.
     */
    ArrayList<State_Model> originalItems;
    /**
     * Starts as the same list object as originalItems; after a filter run it points to a new list
     * that holds only the matches.
     */
    ArrayList<State_Model> displayedItems;
    private OnItemClickListener itemClickListener;
    private DistrictFilter filter = new DistrictFilter();

    public DistrictAdapter(Context context, ArrayList<State_Model> state_models) {

        this.context = context;
        this.originalItems = state_models;
        this.displayedItems = state_models;
    }

    /**
     * Each row keeps the listener it was handed in onCreateViewHolder, so call this before the
     * list creates its rows; rows made earlier keep the previous value.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public View_holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_card, parent, false);
        return new View_holder(v, itemClickListener);

    }

    @Override
    public void onBindViewHolder(View_holder holder, final int position) {


        // Reads displayedItems, so a row shows the item at its position in the current filtered
        // view.
        final State_Model currentItem = displayedItems.get(position);
        holder.mTextViewLine1.setText(currentItem.getState_name());
        holder.mTextViewLine2.setText(currentItem.getState_code());

    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public Filter getFilter() {
        return filter;
    }

    public class View_holder extends RecyclerView.ViewHolder {

        public TextView mTextViewLine1, mTextViewLine2;
        public CardView cardView;

        public View_holder(final View itemView, final OnItemClickListener onItemClickListener) {

            super(itemView);

            mTextViewLine1 = (TextView) itemView.findViewById(R.id.name);
            mTextViewLine2 = (TextView) itemView.findViewById(R.id.no);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAdapterPosition returns NO_POSITION while the row is being removed or the
                    // data is changing, and such clicks are dropped.
                    final int position = getAdapterPosition();

                    if (position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(position);
                    }

                }
            });


        }
    }

    // Matches items whose name contains the typed text, ignoring case
    class DistrictFilter extends Filter {
        private DistrictFilter() {
        }

        @Override
        protected FilterResults performFiltering(CharSequence paramCharSequence) {
            // Both the keyword and each name are lowercased, which makes the match
            // case-insensitive; an empty keyword is contained in every name, so it keeps all
            // items. Example: "PUR" becomes "pur" and keeps "Rampur" and "Puri" but drops "Agra".
            String keyword = paramCharSequence.toString().toLowerCase();
            FilterResults localFilterResults = new FilterResults();
            ArrayList<State_Model> originalItems = DistrictAdapter.this.originalItems;
            int count = originalItems.size();
            ArrayList localArrayList = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                State_Model item = originalItems.get(i);
                if (item.getState_name().toLowerCase().contains(keyword)) {
                    localArrayList.add(item);
                }
            }
            localFilterResults.values = localArrayList;
            localFilterResults.count = localArrayList.size();
            return localFilterResults;
        }

        @Override
        protected void publishResults(CharSequence paramCharSequence, FilterResults filteredResults) {
            // Filter runs performFiltering on a worker thread and this method on the main thread,
            // so the list swap and the redraw happen on the thread that owns the RecyclerView.
            displayedItems = (ArrayList) filteredResults.values;
            notifyDataSetChanged();
        }
    }

}
