/*
 * Asserts nothing; it only prints. The first screen is found through the package manager's
 * launcher query rather than named, and its rows are read from the district_recycler grid's no and
 * name views. The trending screen is built by hand, not launched, so that its appListUrl can be
 * set before setup.
 */
package com.GarteNex.all_village;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.GarteNex.all_village.Model.TrendingApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher would, under Robolectric, and prints its first screen:
 * mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * With -DappListUrl=<the app-list service> it then presses back, as a user leaving the list, and
 * prints the trending screen that opens, fed by that service.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is taken; with no launcher activity, get(0) throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(cls, main).setup().get();
        System.out.println("== " + activity.getSupportActionBar().getTitle() + " (" + cls.getSimpleName() + ")");
        RecyclerView list = activity.findViewById(R.id.district_recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.no)).getText() + ". "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText());
        }
        if (System.getProperty("appListUrl") != null) {
            activity.onBackPressed();
            // The started intent is only recorded, so the next screen is built from the class it
            // names.
            ActivityController<?> next = Robolectric.buildActivity(
                    Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName()).asSubclass(Activity.class));
            Trendingactivity trending = (Trendingactivity) next.get();
            // Must be set before setup, which creates the screen and sends its request.
            trending.appListUrl = System.getProperty("appListUrl");
            next.setup();
            // Returns once the app-list answer has been delivered on the main thread, or fails
            // after ten seconds.
            Wait.until(() -> trending.appListRequest.hasHadResponseDelivered());
            System.out.println("== Trending apps");
            for (TrendingApp app : trending.trendingApps) {
                System.out.println(app.getName() + "  " + app.getUrl() + "  logo " + app.getImg());
            }
        }
    }
}
