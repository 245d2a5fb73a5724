// Stand-in for Google Mobile Ads (not served here): only the members the app calls.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final String headline;

    /**
     * Public here; the real NativeAd is abstract.
     */
    public NativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
