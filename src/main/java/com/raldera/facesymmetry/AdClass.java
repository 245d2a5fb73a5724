/*
 * Loads one native ad per call and shows its headline as a text view inside the calling screen's
 * adContainer. A single shared instance is reached through the static Companion. showNativeAd
 * checks the ad-free flag in SharedPref first, so nothing is requested once that flag is true. The
 * view work happens later, in the load callback, so the activity needs an adContainer when the ad
 * arrives.
 */
package com.raldera.facesymmetry;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.raldera.facesymmetry.Util.Constants;
import com.raldera.facesymmetry.Util.SharedPref;

/**
 * Loads native ads into a screen's adContainer. Called as AdClass.Companion.getInstance().
 */
public class AdClass {
    public static final Companion Companion = new Companion();
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AdClass instance;

    public static final class Companion {
        public AdClass getInstance() {
            if (instance == null) {
                instance = new AdClass();
            }
            return instance;
        }
    }

    /** type is "small" or "big"; nothing loads while the ad-free flag is set. */
    public void showNativeAd(final Activity activity, Context context, final String type) {
        if (new SharedPref(context).getPref_Boolean(Constants.AD_FREE)) {
            return;
        }
        new AdLoader.Builder(context, context.getString(R.string.ad_unit_native))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        FrameLayout container = activity.findViewById(R.id.adContainer);
                        TextView adView = new TextView(activity);
                        adView.setText(nativeAd.getHeadline());
                        // Any type other than "big", including "small", gets size 14.
                        adView.setTextSize(type.equals("big") ? 24 : 14);
                        adView.setPadding(16, 16, 16, 16);
                        // Clearing first keeps a single ad view in the container when showNativeAd
                        // runs again on the same screen.
                        container.removeAllViews();
                        container.addView(adView);
                    }
                }).build().loadAd(new AdRequest.Builder().build());
    }
}
