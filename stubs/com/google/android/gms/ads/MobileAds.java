// Stand-in for Google Mobile Ads (not served here): only the members the app calls. It serves a
// plain test ad at once.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here; the real call starts the SDK.
     */
    public static void initialize(Context context) {
    }
}
