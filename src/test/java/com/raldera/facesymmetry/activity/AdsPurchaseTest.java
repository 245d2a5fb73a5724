/*
 * Robolectric checks of how ads gate actions and how the ad-free purchase turns them off, all
 * through MainActivity and AlbumActivity. report feeds a handmade purchase for the ad-free product
 * straight into onPurchasesUpdated, bypassing the billing service. The flag it writes stays in the
 * shared preferences for activities started later in the same test.
 */
package com.raldera.facesymmetry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.raldera.facesymmetry.R;
import com.raldera.facesymmetry.Util.Constants;
import com.raldera.facesymmetry.Util.SharedPref;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AdsPurchaseTest extends AppTestBase {

    static void report(MainActivity activity, int purchaseState) throws Exception {
        // The purchase JSON carries only the product id and the state, which is enough for getSkus
        // and getPurchaseState; the signature is empty.
        Purchase purchase = new Purchase("{\"productId\":\"" + Constants.AD_FREE + "\",\"purchaseState\":" + purchaseState + "}", "");
        activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
    }

    static String startedClass(MainActivity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void eachButtonsRequestRunsAfterItsInterstitial() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.imgGallery).performClick();
        // The album start is checked after the ad's log line, in line with runRequest being called
        // on dismissal.
        assertTrue(logged("MobileAds", "interstitial shown"));
        assertEquals(AlbumActivity.class.getName(), startedClass(activity));

        activity.findViewById(R.id.imgShare).performClick();
        // Share starts the app share chooser from Functions.shareApp.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(activity).getAction());

        activity.showIntentInterstitialAd("REQUEST_INTENT_WORK", null);
        assertEquals(WorkActivity.class.getName(), startedClass(activity));

        activity.showActionAd("", null);
        // An empty request shows the ad and starts nothing.
        assertNull(nextStarted(activity));
    }

    @Test
    public void unpaidPurchaseSaysUnavailableAndKeepsAds() throws Exception {
        MainActivity activity = startMain();
        shadowOf(activity).clickMenuItem(R.id.actionPurchaseAdFree);
        // No product comes back here, so the lookup takes purchaseAdFree's else branch and shows
        // the unavailable toast.
        assertEquals("Purchases are not available right now", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.imgPurchaseRestoreADFree).performClick();
        // The restore button takes the same route and gives a second toast.
        assertEquals(2, ShadowToast.shownToastCount());
        // State 4 is not read as PURCHASED, so the flag stays false and a new MainActivity still
        // gets one native ad view.
        report(activity, 4);
        assertFalse(new SharedPref(activity).getPref_Boolean(Constants.AD_FREE));
        ViewGroup ad = startMain().findViewById(R.id.adContainer);
        assertEquals(1, ad.getChildCount());
    }

    @Test
    public void purchaseReportedOkTurnsEveryAdOff() throws Exception {
        // State 0 is read as PURCHASED, so the flag is saved before the next MainActivity starts.
        report(startMain(), 0);
        // Clearing the log makes the last check see only what happens after the purchase.
        ShadowLog.clear();
        MainActivity activity = startMain();
        // With the flag on, the main layout has no ad container and no restore button.
        assertNull(activity.findViewById(R.id.adContainer));
        assertNull(activity.findViewById(R.id.imgPurchaseRestoreADFree));
        activity.findViewById(R.id.imgGallery).performClick();
        AlbumActivity album = start(AlbumActivity.class, nextStarted(activity));
        // The album keeps its container, but showNativeAd returns before loading, so it stays
        // empty.
        assertEquals(0, ((ViewGroup) album.findViewById(R.id.adContainer)).getChildCount());
        // rewardedAd is null because ad_Rewarded_Init returned early, so the chooser starts at
        // once.
        album.showActionRewardedAd("REQUEST_INTENT_SHARE_MORE", null);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(album).getAction());
        // No ad call at all is logged after the purchase.
        assertTrue(ShadowLog.getLogsForTag("MobileAds").isEmpty());
    }
}
