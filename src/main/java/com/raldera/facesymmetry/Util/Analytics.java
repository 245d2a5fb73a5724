/*
 * Writes the simple class name of the wrapped activity to the log, at info level under the tag
 * "Analytics", each time setCurrentScreen is called.
 */
package com.raldera.facesymmetry.Util;

import android.app.Activity;
import android.util.Log;

/**
 * Records which screen is shown, in the log.
 */
public class Analytics {
    Activity activity;

    public Analytics(Activity activity) {
        this.activity = activity;
    }

    public void setCurrentScreen() {
        Log.i("Analytics", "screen " + activity.getClass().getSimpleName());
    }
}
