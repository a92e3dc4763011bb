/*
 * Shows a horizontal or vertical set of app cards, each with a name and a logo loaded by Picasso,
 * and opens the app's URL when a card is tapped. The row layout is supplied by the caller through
 * the three-argument constructor and inflated for every row. Clicking a card hands its URL to any
 * activity that handles ACTION_VIEW.
 */
package com.GarteNex.all_village.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GarteNex.all_village.Model.TrendingApp;
import com.GarteNex.all_village.R;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;

public class TrendingAppAdapter extends RecyclerView.Adapter<TrendingAppAdapter.TrendingAppViewHolder> {

    ArrayList<TrendingApp> appList ;
    Context context ;
    /**
     * Layout resource inflated for each row, set only by the three-argument constructor.
     */
    int layoutId;

    public TrendingAppAdapter(Context mContext, ArrayList<TrendingApp> mAppList) {
        this.context = mContext ;
        this.appList = mAppList ;

    }

    public TrendingAppAdapter(Context mContext, ArrayList<TrendingApp> mAppList, int layId) {
        this.context = mContext ;
        this.appList = mAppList ;
        this.layoutId = layId;
    }

    @Override
    public TrendingAppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context)
                .inflate(layoutId, viewGroup, false);

        return new TrendingAppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrendingAppViewHolder holder, final int i) {

        holder.nameView.setText(appList.get(i).getName());

        // Picasso fetches the image in the background and sets it into logoView when ready, so the
        // logo may appear after the name.
        Picasso.with(context).load(appList.get(i).getImg()).into(holder.logoView);


        // The listener is reattached on every bind, so a recycled card opens the URL of the item
        // it now shows.
        holder.appCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any activity that can handle the URL for viewing receives it, typically a
                // browser or store app.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                       Uri.parse(appList.get(i).getUrl()));
                context.startActivity(intent);
            }
        });

    }



    @Override
    public int getItemCount() {
        return appList.size();
    }

    public static class TrendingAppViewHolder extends RecyclerView.ViewHolder{

        ImageView logoView ;
        TextView nameView;
        LinearLayout appCard ;

        public TrendingAppViewHolder (View itemView) {
            super(itemView);

            appCard = (LinearLayout) itemView.findViewById(R.id.app_card);
            logoView = (ImageView) itemView.findViewById(R.id.trending_app_logo);
            nameView = (TextView) itemView.findViewById(R.id.trending_app_name);
            // A TextView has to be selected for marquee scrolling to run when its layout asks for
            // marquee ellipsizing.
            nameView.setSelected(true);
        }
    }
}
