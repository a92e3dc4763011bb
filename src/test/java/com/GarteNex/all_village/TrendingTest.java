/*
 * Tests the trending screen over real HTTP, against either the app-list server from stubs/applist
 * or a tiny server that answers with fixed JSON. trending() points the screen at a URL before
 * setup, then runs the main looper until Volley has delivered the answer, so each test starts with
 * trendingApps filled. The tests check the rows and logos shown, that entries without an icon and
 * answers with status false give no app, and the link that a tap opens.
 */
package com.GarteNex.all_village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import applist.AppListServer;

@RunWith(RobolectricTestRunner.class)
public class TrendingTest {

    // Starts the app-list stand-in of stubs/applist on a free port
    static String appListServer() throws Exception {
        int port;
        // Port 0 lets the system choose a free port; the socket is closed right away so the server
        // can bind that number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Returns once the server runs; it reads apps.json and the icons relative to the working
        // directory, under stubs/applist.
        AppListServer.main(new String[]{String.valueOf(port)});
        return "http://127.0.0.1:" + port + "/service/appList/format/json";
    }

    // A server that answers every request with the given body
    static String answering(String body) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Giving the length up front sends the body with a fixed Content-Length.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // The trending screen against the given service, once its answer has arrived
    static Trendingactivity trending(String url) throws Exception {
        ActivityController<Trendingactivity> controller = Robolectric.buildActivity(Trendingactivity.class);
        // Set on the created but not yet started screen, so the request made during setup goes to
        // this URL.
        controller.get().appListUrl = url;
        Trendingactivity activity = controller.setup().get();
        Wait.until(() -> activity.appListRequest.hasHadResponseDelivered());
        return activity;
    }

    @Test
    public void gridShowsTheAppsOfTheServiceWithTheirLogos() throws Exception {
        Trendingactivity activity = trending(appListServer());
        RecyclerView grid = activity.findViewById(R.id.trending_recycler);
        assertEquals("Village Map;Weather Today;Crop Prices;", BrowseTest.rows(grid, R.id.trending_app_name));
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView logo = grid.getChildAt(i).findViewById(R.id.trending_app_logo);
            // Logos load asynchronously from the server's /icons/ path, so each one is awaited.
            Wait.until(() -> logo.getDrawable() != null);
        }
        // Its own service is asked over TLS, as the request carries the app's credentials
        assertTrue(Robolectric.buildActivity(Trendingactivity.class).setup().get().appListRequest.getUrl().startsWith("https://"));
    }

    @Test
    public void incompleteEntriesAndRefusedAnswersShowNoApp() throws Exception {
        // The second entry lacks an icon, so only Kept becomes a row.
        Trendingactivity activity = trending(answering("{\"status\":true,\"APP_ICON_URL\":\"http://icons/\",\"result\":["
                + "{\"application_name\":\"Kept\",\"application_link\":\"https://example.com/k\",\"icon\":\"k.png\"},"
                + "{\"application_name\":\"No icon\",\"application_link\":\"https://example.com/n\"}]}"));
        assertEquals("Kept;", BrowseTest.rows(activity.findViewById(R.id.trending_recycler), R.id.trending_app_name));

        // The same kept entry under status false: no app at all is taken.
        activity = trending(answering("{\"status\":false,\"APP_ICON_URL\":\"http://icons/\",\"result\":["
                + "{\"application_name\":\"Kept\",\"application_link\":\"https://example.com/k\",\"icon\":\"k.png\"}]}"));
        assertEquals(0, activity.trendingApps.size());
    }

    @Test
    public void tappingAnAppOpensItsLink() throws Exception {
        Trendingactivity activity = trending(appListServer());
        RecyclerView grid = activity.findViewById(R.id.trending_recycler);
        // Position 2 is the third app served, Crop Prices.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/apps/crop_prices", open.getDataString());
    }
}
