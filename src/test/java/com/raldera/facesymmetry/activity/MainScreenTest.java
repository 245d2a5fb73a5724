/*
 * Robolectric tests of the main screen: each test starts MainActivity, drives it by clicks, menu
 * items or looper time, and checks the intents it starts, its views, saved preferences and toasts.
 * Chooser intents are unwrapped by chosen before their inner action or extras are read. The native
 * ad headline comes from AdLoader.loadAd, which here calls back synchronously, so no waiting is
 * needed for it.
 */
package com.raldera.facesymmetry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldera.facesymmetry.R;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    /**
     * Asserts the intent is a system chooser and returns the intent it wraps, so a test can check
     * what would be offered to the user; it fails at once if the app started something other than
     * a chooser.
     */
    static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void startShowsMainScreenWithAdBannerAndPermissionRequest() {
        MainActivity activity = startMain();
        assertEquals("Face Symmetry", activity.getTitle().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgCamera).getVisibility());
        assertEquals("Camera", text(activity, R.id.imgCamera));
        AnimationDrawable banner = (AnimationDrawable) activity.findViewById(R.id.iv_ads_image).getBackground();
        assertTrue(banner.isRunning());
        ViewGroup ad = activity.findViewById(R.id.adContainer);
        assertEquals("Test ad", ((TextView) ad.getChildAt(0)).getText().toString());
        // Only the request code is compared, so the set of permissions asked for can change
        // without breaking this test.
        assertEquals(MainActivity.PERMISSION_ALL, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(logged("Analytics", "screen MainActivity"));
    }

    @Test
    public void lighthouseStopsOnceTheScreenIsDestroyed() {
        // A controller is used instead of startMain because the test must take the activity
        // through pause, stop and destroy.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        controller.pause().stop().destroy();
        // The drawable is cleared after destroy so that any lighthouse frame still scheduled on
        // the looper would show up as a non-null drawable once 200 ms of looper time have run.
        activity.iv_ads_lighthouse.setImageDrawable(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(activity.iv_ads_lighthouse.getDrawable());
    }

    @Test
    public void menuSharesAboutContactsAndRates() {
        MainActivity activity = startMain();
        shadowOf(activity).clickMenuItem(R.id.action_Share);
        assertTrue(chosen(nextStarted(activity)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.raldera.facesymmetry"));

        shadowOf(activity).clickMenuItem(R.id.action_contactus);
        Intent mail = nextStarted(activity);
        assertEquals("Send mail…", mail.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SENDTO, chosen(mail).getAction());

        shadowOf(activity).clickMenuItem(R.id.action_rateus);
        // Activity checking is off here, so the market link is recorded as started even though
        // nothing resolves it.
        assertEquals("market://details?id=com.raldera.facesymmetry", nextStarted(activity).getDataString());

        shadowOf(activity).clickMenuItem(R.id.action_aboutus);
        AboutUsActivity about = start(AboutUsActivity.class, nextStarted(activity));
        assertEquals(" " + Calendar.getInstance().get(Calendar.YEAR), text(about, R.id.year));
        assertEquals("Version 1.0", text(about, R.id.version));
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    public void rateUsFallsBackToTheWebPageWithoutAStoreApp() {
        MainActivity activity = startMain();
        // With activity checking on, startActivity throws for an intent that no activity resolves;
        // only the web intent gets a resolver below, so the market link fails and the app must
        // start the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.raldera.facesymmetry"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(activity).clickMenuItem(R.id.action_rateus);
        assertEquals(web.getData(), nextStarted(activity).getData());
    }

    @Test
    public void languageChoiceIsSavedAndTheScreenComesBackInIt() {
        MainActivity activity = startMain();
        shadowOf(activity).clickMenuItem(R.id.action_language);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the language list is Spanish, saved as "es" under lang_key in the Mypref
        // preferences.
        shadowOf(dialog).clickOnItem(1);
        assertEquals("es", activity.getSharedPreferences("Mypref", Context.MODE_PRIVATE).getString("lang_key", ""));

        // A fresh activity reads the saved language, so its title, buttons and menu come up in
        // Spanish.
        MainActivity again = startMain();
        assertEquals("Simetría facial", again.getTitle().toString());
        assertEquals("Cámara", text(again, R.id.imgCamera));
        // onCreateOptionsMenu is called on a RoboMenu directly so the inflated titles can be read
        // without opening the menu.
        Menu menu = new RoboMenu(again);
        again.onCreateOptionsMenu(menu);
        assertEquals("Idioma", menu.findItem(R.id.action_language).getTitle().toString());
    }

    @Test
    public void bannerTapOpensTheShownAppsStorePageOrSaysNoAppCan() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.iv_ads_image).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.raldera.speeddial", nextStarted(activity).getDataString());

        // With activity checking on and no resolver registered, the second tap cannot start the
        // store page and the app shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.iv_ads_image).performClick();
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }
}
