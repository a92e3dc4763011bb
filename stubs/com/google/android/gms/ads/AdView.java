// Stand-in for the ad SDK's banner view, with no ad network behind it: it stays empty (no size).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing in this stub, unlike the SDK's AdView, which requests a banner and shows it.
     */
    public void loadAd(AdRequest request) {
    }
}
