/*
 * Covers the ways out of the app under Robolectric: back on the district grid, back on the
 * trending screen, and the Exit screen. The boolean "appLaunchCountt" in the "notes" preferences
 * decides what back on the trending screen shows. While it is unset, back shows a rating dialog;
 * once it is true, back shows an exit dialog, so each test sets or clears it first. The trending
 * screen runs against the local app-list server from stubs/applist.
 */
package com.GarteNex.all_village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LeavingTest {

    /**
     * Robolectric keeps the most recently shown dialog, so the one that back opened is returned.
     */
    static Dialog back(Trendingactivity activity) {
        activity.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    static String started(Trendingactivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void backOnTheDistrictListOpensTheTrendingScreen() {
        Splash_after activity = Robolectric.buildActivity(Splash_after.class).setup().get();
        activity.onBackPressed();
        assertEquals(Trendingactivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notRatedBackAsksForARating() throws Exception {
        Trendingactivity activity = TrendingTest.trending(TrendingTest.appListServer());
        Dialog rating = back(activity);
        ((RatingBar) rating.findViewById(R.id.rattt)).setRating(2);
        // Two stars switch the face to emoji_2, checked through the resource that the drawable was
        // created from.
        assertEquals(R.drawable.emoji_2, shadowOf(((ImageView) rating.findViewById(R.id.rimage)).getDrawable()).getCreatedFromResId());

        rating.findViewById(R.id.fd).performClick();
        // The rate button marks the app as rated, opens its store page and closes the dialog.
        assertTrue(activity.getSharedPreferences("notes", Context.MODE_PRIVATE).getBoolean("appLaunchCountt", false));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.GarteNex.all_village", store.getDataString());
        assertFalse(rating.isShowing());

        // Clearing the flag brings the rating dialog back; its cc button leads to Exit.
        activity.getSharedPreferences("notes", Context.MODE_PRIVATE).edit().clear().commit();
        back(activity).findViewById(R.id.cc).performClick();
        assertEquals(Exit.class.getName(), started(activity));
    }

    @Test
    public void ratedBackOffersExitWithAnAdOrAStay() throws Exception {
        // Set before the screen starts, so the first back already shows the exit dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("notes", Context.MODE_PRIVATE)
                .edit().putBoolean("appLaunchCountt", true).commit();
        Trendingactivity activity = TrendingTest.trending(TrendingTest.appListServer());
        Dialog exit = back(activity);
        assertTrue(((LinearLayout) exit.findViewById(R.id.trending_recyclerr)).getChildAt(0) instanceof AdView);
        // Waiting lets the app list, three apps from the local server, arrive before the buttons
        // are tried.
        Wait.until(() -> activity.appListRequest.hasHadResponseDelivered());
        assertEquals(3, activity.trendingApps.size());

        exit.findViewById(R.id.yes_button).performClick();
        assertEquals(Exit.class.getName(), started(activity));
        exit.findViewById(R.id.no_button).performClick();
        assertEquals(Splash_after.class.getName(), started(activity));
    }

    @Test
    public void exitEndsTheApp() {
        // Exit finishes during onCreate, so isFinishing is already true once setup returns.
        assertTrue(Robolectric.buildActivity(Exit.class).setup().get().isFinishing());
    }
}
