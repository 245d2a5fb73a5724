/*
 * Starts the more-apps server before MainActivity, since without it the strip stays hidden, then
 * waits until every strip icon has a drawable and runs one second of looper time. Only then does
 * it print what is visible and render the decor view into a bitmap saved as PNG, and it stops the
 * server last.
 */
package com.raldera.facesymmetry.activity;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldera.facesymmetry.R;
import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.time.Duration;

import moreapps.MoreAppsServer;

import org.junit.Test;

/**
 * Starts the app as Android does (Global, then MainActivity) with the more-apps stand-in server
 * running, prints what the main screen shows and writes its picture to target/main-screen.png.
 * Not part of the test suite: README's start command runs it.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        HttpServer server = MoreAppsServer.start(8765);
        MainActivity activity = startMain();
        // Waits for the strip's icons, which Picasso loads from the server.
        ViewGroup strip = activity.findViewById(R.id.recyclerView);
        waitFor(() -> iconsShown(strip));
        // One second of looper time lets main-looper work still pending after the icons arrive run
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Title: " + activity.getTitle());
        for (int id : new int[]{R.id.imgCamera, R.id.imgGallery, R.id.imgShare, R.id.imgPurchaseRestoreADFree}) {
            View button = activity.findViewById(id);
            // Buttons missing from the layout or hidden are skipped, so only what the user would
            // see is printed.
            if (button != null && button.isShown()) {
                System.out.println("Button: " + ((TextView) button).getText());
            }
        }
        System.out.println("Promo banner shown: " + activity.findViewById(R.id.iv_ads_image).isShown());
        ViewGroup ad = activity.findViewById(R.id.adContainer);
        if (ad != null && ad.getChildCount() > 0) {
            System.out.println("Native ad: " + ((TextView) ad.getChildAt(0)).getText());
        }
        System.out.println("More apps shown: " + activity.layMoreApps.isShown());
        for (MoreAppsModel app : activity.moreAppsArrayList) {
            System.out.println("More apps entry: " + app.title + " -> " + app.getPackagename());
        }
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on zero width or height, so this relies on the decor view having
        // been laid out.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory and its target folder must exist, or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/main-screen.png");
        server.stop(0);
    }

    /**
     * True only when the strip has at least one child and every child, cast to ImageView, has a
     * drawable; an empty strip counts as not ready, so the wait cannot end before items are bound.
     */
    static boolean iconsShown(ViewGroup strip) {
        for (int c = 0; c < strip.getChildCount(); c++) {
            if (((ImageView) strip.getChildAt(c)).getDrawable() == null) {
                return false;
            }
        }
        return strip.getChildCount() > 0;
    }
}
