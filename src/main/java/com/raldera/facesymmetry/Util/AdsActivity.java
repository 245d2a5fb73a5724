/*
 * Base activity that puts ads in front of actions and then performs them. showActionAd loads an
 * interstitial and runs a named request only when the ad is dismissed. The request can open the
 * image picker, the album, the app share chooser or the work screen. Sharing works the same way
 * with a rewarded ad: ad_Rewarded_Init keeps one loaded ad in rewardedAd, and showActionRewardedAd
 * uses it up before showOptions sends the image. The ad-free flag, read from the SharedPref made
 * in onCreate, short-circuits both paths, so subclasses must call super.onCreate before any of
 * these methods.
 */
package com.raldera.facesymmetry.Util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.esafirm.imagepicker.features.ImagePicker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.raldera.facesymmetry.R;
import com.raldera.facesymmetry.activity.AlbumActivity;
import com.raldera.facesymmetry.activity.WorkActivity;

/**
 * Base of the app's screens: interstitial ads before actions, rewarded ads before sharing, and
 * the share targets. No ad is loaded or shown while the ad-free flag is set.
 */
public class AdsActivity extends AppCompatActivity {
    public Analytics mAnalytics;
    public SharedPref pref;
    /**
     * Holds at most one loaded rewarded ad; null means none is ready, and sharing then skips the
     * ad.
     */
    RewardedAd rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new SharedPref(this);
    }

    boolean isAdFree() {
        return pref.getPref_Boolean(Constants.AD_FREE);
    }

    /** Shows an interstitial, then runs the request; "" shows the ad alone. */
    public void showActionAd(final String request, final Uri uri) {
        // Ad-free users get the request at once, and no ad is loaded.
        if (isAdFree()) {
            runRequest(request);
            return;
        }
        InterstitialAd.load(this, getString(R.string.ad_unit_interstitial), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The request runs on dismissal, not on show, so the next screen opens
                        // only after the user closes the ad.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                runRequest(request);
                            }
                        });
                        interstitialAd.show(AdsActivity.this);
                    }
                });
    }

    /**
     * Same as showActionAd; both names lead to one path.
     */
    public void showIntentInterstitialAd(String request, Uri uri) {
        showActionAd(request, uri);
    }

    void runRequest(String request) {
        // Unknown strings, including "", match no case and do nothing. This is how
        // showActionAd("", uri) shows only the ad.
        switch (request) {
            case "REQUEST_INTENT_IMAGE_PICKER":
                ImagePicker.create(this).start();
                break;
            case "REQUEST_INTENT_ALBUM":
                startActivity(new Intent(this, AlbumActivity.class));
                break;
            case "REQUEST_INTENT_SHARE_APP":
                Functions.shareApp(this);
                break;
            case "REQUEST_INTENT_WORK":
                startActivity(new Intent(this, WorkActivity.class));
                break;
        }
    }

    public void ad_Rewarded_Init() {
        if (isAdFree()) {
            return;
        }
        // The load is asynchronous, so rewardedAd stays null until onAdLoaded; a share before then
        // goes ahead without the ad.
        RewardedAd.load(this, getString(R.string.ad_unit_rewarded), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }
                });
    }

    /** Shows the rewarded ad and, on the reward, the share options; without a loaded ad, the options at once. */
    public void showActionRewardedAd(final String request, final Uri uri) {
        // No ad is ready, either because it has not loaded yet or because the user is ad-free, so
        // sharing goes on without one.
        if (rewardedAd == null) {
            showOptions(request, uri);
            return;
        }
        // The options appear only once the reward is earned.
        rewardedAd.show(this, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                showOptions(request, uri);
            }
        });
        // A rewarded ad is shown once, so the reference is dropped and a fresh ad is requested for
        // the next share.
        rewardedAd = null;
        ad_Rewarded_Init();
    }

    /** Sends the image to the app that the request names, or through a chooser for "more". */
    public void showOptions(String request, Uri uri) {
        // The same ACTION_SEND intent serves every target; only the package or the chooser wrapper
        // differs.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        switch (request) {
            case "REQUEST_INTENT_SHARE_FACEBOOK":
                share.setPackage("com.facebook.katana");
                break;
            case "REQUEST_INTENT_SHARE_INSTAGRAM":
                share.setPackage("com.instagram.android");
                break;
            case "REQUEST_INTENT_SHARE_WHATSAPP":
                share.setPackage("com.whatsapp");
                break;
            default:
                // Any other request, such as "REQUEST_INTENT_SHARE_MORE", wraps the intent in a
                // chooser titled share_via.
                share = Intent.createChooser(share, getString(R.string.share_via));
        }
        try {
            startActivity(share);
        } catch (ActivityNotFoundException e) {
            // A package set above that is not installed makes startActivity throw; the exception
            // is caught here and shown as a toast instead of a crash.
            Toast.makeText(this, getString(R.string.app_not_installed), Toast.LENGTH_SHORT).show();
        }
    }
}
