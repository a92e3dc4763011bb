/*
 * Creates an ad SDK banner view in code, attaches it to the caller's LinearLayout, then starts its
 * load; all of this happens in the constructor, which keeps no reference to the view.
 */
package com.GarteNex.all_village.Adshelper;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Puts an ad view into the given container and loads an ad into it.
 */
public class Consta_Native1 {

    public Consta_Native1(Context context, LinearLayout container) {
        AdView adView = new AdView(context);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
