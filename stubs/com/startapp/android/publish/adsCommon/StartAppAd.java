// Stand-in for the StartApp SDK's StartAppAd, with no ad network behind it: a load always ends
// in "no ad", told to the listener on the main thread; showAd shows nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToReceiveAd(StartAppAd.this);
            }
        });
    }

    /**
     * Fixed false in this stub; StartApp's showAd returns true when it shows an ad.
     */
    public boolean showAd() {
        return false;
    }

    public void onPause() {
    }
}
