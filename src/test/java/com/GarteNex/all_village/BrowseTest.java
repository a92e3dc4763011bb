/*
 * Walks the browse path under Robolectric: district grid, sub-district grid, village list. Each
 * test reads the rows actually laid out and types into the search view that the screen's own menu
 * builds. It runs the main looper until the asynchronous filter lands, then taps the first row and
 * checks what was saved or which intent was started. The expected names come from the bundled
 * assets, and "villageMap" is seeded with saveDistrict when a screen starts on its own.
 */
package com.GarteNex.all_village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    // Types into the action bar's search, as the screen's own menu sets it up
    static void search(AppCompatActivity activity, String text) {
        MenuBuilder menu = new MenuBuilder(activity);
        // Handing a fresh MenuBuilder to onCreateOptionsMenu inflates the search item and attaches
        // the screen's query listener, as the framework would.
        activity.onCreateOptionsMenu(menu);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery(text, false);
    }

    /**
     * Joins the text of view textId in each laid-out row, with ";" after each, e.g. "A;B;C;"; only
     * rows attached as child views are counted.
     */
    static String rows(RecyclerView list, int textId) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(textId)).getText()).append(';');
        }
        return names.toString();
    }

    static void saveDistrict(String district) {
        // commit writes synchronously, so the value is in place before the screen under test is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("villageMap", Context.MODE_PRIVATE)
                .edit().putString("dis", district).commit();
    }

    @Test
    public void districtListSearchesAndOpensTheClickedDistrict() throws Exception {
        Splash_after activity = Robolectric.buildActivity(Splash_after.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.district_recycler);
        assertEquals("Aurangabad-Bihar;Aurangabad-Maharashtra;Pune;", rows(list, R.id.name));

        search(activity, "MAHA");
        // The filter publishes its result on the main looper, so the count drops only once Wait
        // has run it.
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Aurangabad-Maharashtra;", rows(list, R.id.name));
        // Position 0 of the filtered list is Aurangabad-Maharashtra, so the saved name proves the
        // handler reads the displayed row, not the unfiltered first one.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals("Aurangabad-Maharashtra", activity.getSharedPreferences("villageMap", Context.MODE_PRIVATE).getString("dis", null));
        // Robolectric only records the started intent; the next screen is not launched.
        assertEquals(Sub_District_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subDistrictsOfAHyphenatedDistrictSearchAndOpenTheirVillages() throws Exception {
        // Seeded by hand, since this screen is built alone without Splash_after having saved it.
        saveDistrict("Aurangabad-Maharashtra");
        Sub_District_Activity activity = Robolectric.buildActivity(Sub_District_Activity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.district_recycler);
        assertEquals("Khuldabad;Paithan;Vaijapur;", rows(list, R.id.name));

        search(activity, "pai");
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Village_Activity.class.getName(), next.getComponent().getClassName());
        // The extra carries the filtered row's text, so a search followed by a tap sends the right
        // name.
        assertEquals("Paithan", next.getStringExtra("name"));
    }

    @Test
    public void villageScreenListsSearchesOpensTheMapAndGoesBack() throws Exception {
        saveDistrict("Aurangabad-Bihar");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Village_Activity.class).putExtra("name", "Madanpur");
        Village_Activity activity = Robolectric.buildActivity(Village_Activity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.vdistrict_recycler);
        assertEquals("Madanpur;Umga;Salaiya;", rows(list, R.id.nname));
        assertEquals("Madanpur Village", activity.getSupportActionBar().getTitle());
        assertEquals("Madanpur", activity.getSharedPreferences("villageMap", Context.MODE_PRIVATE).getString("city", null));

        search(activity, "umg");
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("Umga", map.getData().getQueryParameter("q"));
        assertEquals("com.google.android.maps.MapsActivity", map.getComponent().getClassName());

        // The up button's id is handled and finishes the screen.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }
}
