/*
 * Static helpers behind the main menu: opening the about screen, rating the app, sharing the store
 * link, choosing a language and checking the network. rateUs and shareApp both build on storeLink.
 * language keeps its choice in the same "Mypref" preferences that SharedPref uses, under a string
 * key rather than a boolean one.
 */
package com.raldera.facesymmetry.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.raldera.facesymmetry.R;
import com.raldera.facesymmetry.activity.AboutUsActivity;

import java.util.Arrays;

/**
 * The main menu's actions.
 */
public class Functions {
    /** Locale codes in the order of the array language_item. */
    static final String[] LANGUAGES = {"en", "es"};

    /**
     * Web page of this app's store listing, built from the package name; shareApp sends it as
     * text, and rateUs falls back to it.
     */
    static String storeLink(Activity activity) {
        return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }

    public static void aboutApp(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    /** Opens the store app on this app's page, or the web page when no app handles market:. */
    public static void rateUs(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(activity))));
        }
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the app name, a colon and the store link.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + ": " + storeLink(activity));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
    }

    /**
     * Lets the user choose a language; the choice is saved as "lang_key" in "Mypref", where
     * MainActivity reads it, and the screen is recreated in that language.
     */
    public static void language(final Activity activity, String[] listItems) {
        final SharedPreferences prefs = activity.getSharedPreferences("Mypref", Context.MODE_PRIVATE);
        // With nothing saved, "en" preselects row 0. A saved code missing from LANGUAGES makes
        // indexOf return -1, and the dialog then opens with no row checked.
        int checked = Arrays.asList(LANGUAGES).indexOf(prefs.getString("lang_key", "en"));
        new AlertDialog.Builder(activity)
                .setTitle(R.string.action_language)
                .setSingleChoiceItems(listItems, checked, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes LANGUAGES directly, so listItems must hold the same number
                        // of entries in the same order.
                        prefs.edit().putString("lang_key", LANGUAGES[which]).apply();
                        dialog.dismiss();
                        // recreate rebuilds the activity so the new language takes effect.
                        activity.recreate();
                    }
                }).show();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }
}
