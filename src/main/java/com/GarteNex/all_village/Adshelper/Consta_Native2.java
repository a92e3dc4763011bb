/*
 * Adds no behavior: its constructor passes both arguments to Consta_Native1, which places and
 * loads the ad.
 */
package com.GarteNex.all_village.Adshelper;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The ad of the trending screen: the same as Consta_Native1.
 */
public class Consta_Native2 extends Consta_Native1 {

    public Consta_Native2(Context context, LinearLayout container) {
        super(context, container);
    }
}
