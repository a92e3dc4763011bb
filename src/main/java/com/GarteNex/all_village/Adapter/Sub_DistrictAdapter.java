/*
 * Lists State_Model entries as rows of a name and a code, with a text filter over the names and a
 * click callback per row. originalItems is the fixed source for every search, while displayedItems
 * feeds binding and the item count and is replaced each time a filter finishes. The click listener
 * must be set before rows are created, because each row stores the listener it gets at creation
 * and reports positions within the currently displayed list.
 */
package com.GarteNex.all_village.Adapter;

import android.content.Context;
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

public class Sub_DistrictAdapter extends RecyclerView.Adapter<Sub_DistrictAdapter.View_holder> {

    Context context;
    /**
     * Never modified here; each filter run starts again from this full list, so a wider search
     * after a narrow one still finds everything.
     */
    ArrayList<State_Model> originalItems;
    /**
     * Points at the same list as originalItems until the first filter result replaces it.
     */
    ArrayList<State_Model> displayedItems;
    private OnItemClickListener itemClickListener;
    private SubDistrictFilter filter = new SubDistrictFilter();

    public Sub_DistrictAdapter(Context context, ArrayList<State_Model> state_models) {

        this.context = context;
        this.originalItems = state_models;
        this.displayedItems = state_models;
    }

    /**
     * The value is only read when new rows are built in onCreateViewHolder, so setting it later
     * does not reach rows that already exist.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View_holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_card, parent, false);
        return new View_holder(v, itemClickListener);
    }

    @Override
    public void onBindViewHolder(View_holder holder, final int position) {
        final State_Model currentItem = displayedItems.get(position);
        holder.mTextViewLine1.setText(currentItem.getState_name());
        holder.mTextViewLine2.setText(currentItem.getState_code());

    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    public Filter getFilter() {
        return filter;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class View_holder extends RecyclerView.ViewHolder {

        public TextView mTextViewLine1, mTextViewLine2;
        public RelativeLayout cardView;

        public View_holder(final View itemView, final OnItemClickListener clickListener) {
            super(itemView);
            mTextViewLine1 = (TextView) itemView.findViewById(R.id.name);
            mTextViewLine2 = (TextView) itemView.findViewById(R.id.no);
            // Kept for callers; clicks are attached to the whole item view rather than to this
            // layout.
            cardView = (RelativeLayout) itemView.findViewById(R.id.cardview);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Clicks that arrive while the row has no adapter position, such as during
                    // removal or a data change, return NO_POSITION and are ignored.
                    final int position = getAdapterPosition();

                    if (position != RecyclerView.NO_POSITION) {
                        clickListener.onItemClick(position);
                    }
                }
            });


        }
    }

    // Matches items whose name contains the typed text, ignoring case
    class SubDistrictFilter extends Filter {
        private SubDistrictFilter() {
        }

        @Override
        protected FilterResults performFiltering(CharSequence paramCharSequence) {
            // Containment test on lowercased text: "del" matches "New Delhi" and "Delhi Cantt"
            // alike, and an empty query keeps all items.
            String keyword = paramCharSequence.toString().toLowerCase();
            FilterResults localFilterResults = new FilterResults();
            ArrayList<State_Model> originalItems = Sub_DistrictAdapter.this.originalItems;
            int count = originalItems.size();
            // Sized to the full count, the most matches one run can produce.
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
            // Called on the main thread after the background filtering, so replacing the list and
            // redrawing are done where the view can be touched.
            displayedItems = (ArrayList) filteredResults.values;
            notifyDataSetChanged();
        }
    }
}
