/*
 * Keeps the most recently passed Context in a static field.
 */
package com.raldera.facesymmetry.activity;

import android.content.Context;

public class RegularClass {
    public static Context context;
    public RegularClass(Context current) {
        context=current;
    }
}
