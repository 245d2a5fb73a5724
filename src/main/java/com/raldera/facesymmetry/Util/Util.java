/*
 * Small helpers: logging at a given priority, showing long toasts, and a network check that warns
 * the user through such a toast.
 */
package com.raldera.facesymmetry.Util;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.raldera.facesymmetry.R;

public class Util {
    public static final int LOG_ERROR = Log.ERROR;

    public static void printLog(int priority, String tag, String message) {
        // String.valueOf turns a null message into the text "null" before it is logged.
        Log.println(priority, tag, String.valueOf(message));
    }

    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /** Shows a notice when there is no connected network, and nothing otherwise. */
    public static void showNetworkNotConneted(Activity activity) {
        if (!Functions.isNetworkConnected(activity)) {
            showMessage(activity, activity.getString(R.string.network_not_connected));
        }
    }
}
