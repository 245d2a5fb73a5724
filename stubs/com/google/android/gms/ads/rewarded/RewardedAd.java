// Stand-in for Google Mobile Ads (not served here): only the members the app calls. The test ad
// loads at once; show() grants its reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        loadCallback.onAdLoaded(new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        Log.i("MobileAds", "rewarded shown");
        // Grants the reward at once; a real ad does so only after it is viewed.
        listener.onUserEarnedReward(new RewardItem() {
        });
    }
}
