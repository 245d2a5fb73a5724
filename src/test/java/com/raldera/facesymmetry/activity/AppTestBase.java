/*
 * Common Robolectric setup and helpers for the activity tests. Before each test it registers
 * Picasso's provider, runs AsyncTasks inline and marks external storage as emulated. The static
 * helpers start activities fully, read started intents, drive the main looper, search the log and
 * build test pictures. Intents started by an activity queue up; nextStarted takes them in order
 * and returns null when none is left.
 */
package com.raldera.facesymmetry.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.raldera.facesymmetry.app.Global;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The host's part: Picasso's provider, AsyncTasks run in order, emulated external storage. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void setUpHost() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Runnable::run runs each task's background work at once on the calling thread, in the
        // order the tasks start.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowEnvironment.setIsExternalStorageEmulated(true);
    }

    /** Starts MainActivity and clears its permission request from the started intents. */
    static MainActivity startMain() {
        MainActivity activity = start(MainActivity.class, null);
        // Leaves the queue empty, so a test's first nextStarted sees only what its own clicks
        // started.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, post-create and resume, then makes the activity visible, so
        // its views can be used at once.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static WorkActivity startWork(Bitmap photo) {
        ((Global) RuntimeEnvironment.getApplication()).setImage(photo);
        return start(WorkActivity.class, null);
    }

    static void idle() {
        // Runs every task due now on the paused main looper, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run for up to five seconds until done, for what Picasso loads on its own threads. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds. It stops early once done holds and does
        // not fail on timeout; the caller's assertion does that.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // The real sleep lets Picasso's threads progress, and advancing the looper clock
            // delivers what they posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static Intent nextStarted(Activity activity) {
        // Each call removes one intent from the queue, or returns null when none is waiting.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean logged(String tag, String message) {
        // Matches the whole message exactly, at any priority.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes Functions.isNetworkConnected return false.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** A picture whose left half is one colour and right half another. */
    static Bitmap halves(int width, int height, int left, int right) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // width / 2 is integer division. For width 4, x 0 and 1 get left, and 2 and 3 get
                // right; for width 5, x 0 and 1 get left, and 2 to 4 get right.
                bitmap.setPixel(x, y, x < width / 2 ? left : right);
            }
        }
        return bitmap;
    }
}
