/*
 * Tests of the more-apps strip and the offline notice: each test either starts an HTTP server on
 * localhost port 8765 or leaves that port closed, then starts an activity and checks what it
 * shows. goOffline is called partway through a test to check the same screen on the offline path.
 */
package com.raldera.facesymmetry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.raldera.facesymmetry.R;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import moreapps.MoreAppsServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MoreAppsTest extends AppTestBase {

    /**
     * Kept in a field so stopServer can close it after every test, pass or fail; stop(0) frees
     * port 8765 at once for the next test.
     */
    HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void stripShowsTheServersAppsButThisOneAndTapsOpenTheStoreOnlyOnline() throws Exception {
        server = MoreAppsServer.start(8765);
        MainActivity activity = startMain();
        assertEquals(View.VISIBLE, activity.layMoreApps.getVisibility());
        List<String> titles = new ArrayList<>();
        for (MoreAppsModel app : activity.moreAppsArrayList) {
            titles.add(app.title);
        }
        assertEquals(List.of("Speed Dial", "Photo Effects Lab", "Speed Dial Lite", "Diabetes Tracker"), titles);

        // Lets the RecyclerView lay out its items; before layout findViewHolderForAdapterPosition
        // returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View icon = activity.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        icon.performClick();
        assertEquals("market://details?id=com.raldera.photoeffectslab", nextStarted(activity).getDataString());
        goOffline();
        icon.performClick();
        assertNull(nextStarted(activity));
    }

    @Test
    public void unreachableServerOrEmptyListHidesTheStrip() throws Exception {
        // No server is listening yet, so the fetch fails and the strip stays hidden.
        assertEquals(View.GONE, startMain().layMoreApps.getVisibility());

        server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", exchange -> {
            // A reachable server that answers an empty data array hides the strip just the same.
            byte[] body = "{\"data\":[]}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        assertEquals(View.GONE, startMain().layMoreApps.getVisibility());
    }

    @Test
    public void albumShowsTheNetworkNoticeOnlyOffline() {
        start(AlbumActivity.class, null);
        // Online, starting the album shows no toast; after going offline it shows the notice.
        assertNull(ShadowToast.getTextOfLatestToast());
        goOffline();
        start(AlbumActivity.class, null);
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
    }
}
