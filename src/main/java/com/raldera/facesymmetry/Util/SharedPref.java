/*
 * Thin wrapper over the private "Mypref" preferences for boolean flags. A key never written reads
 * as false. Writes go through apply, so later reads in the same process see the new value at once.
 */
package com.raldera.facesymmetry.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's flags, such as the ad-free purchase.
 */
public class SharedPref {
    SharedPreferences prefs;

    public SharedPref(Context context) {
        prefs = context.getSharedPreferences("Mypref", Context.MODE_PRIVATE);
    }

    public boolean getPref_Boolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void setPref_Boolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
