/*
 * Adds Play Billing to the ad base. It connects in onCreate and, once setup succeeds, reads the
 * owned in-app purchases. purchaseAdFree looks up the ad-free product and opens the purchase flow.
 * Both the restore query and new purchases arrive at onPurchasesUpdated, the only place that turns
 * the ad-free flag on in the pref shared with AdsActivity. Ads stop on screens built after that.
 */
package com.raldera.facesymmetry.Util;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.raldera.facesymmetry.R;

import java.util.Collections;
import java.util.List;

/**
 * Buys the ad-free product through Play Billing and keeps its flag in SharedPref; owned purchases
 * are read at start to restore it.
 */
public class InAppBillingActivity extends AdsActivity implements PurchasesUpdatedListener, BillingClientStateListener {
    BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is this activity, so completed purchases come back to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Owned purchases go through the same handler as new ones, so a purchase already owned
            // sets the flag again at start.
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
                    onPurchasesUpdated(result, purchases);
                }
            });
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    public void purchaseAdFree() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(Constants.AD_FREE))
                .setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetails) {
                // Proceeds only with an OK result and at least one product; the first entry is the
                // ad-free product, since only that was asked for.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetails != null && !skuDetails.isEmpty()) {
                    billingClient.launchBillingFlow(InAppBillingActivity.this,
                            BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(0)).build());
                } else {
                    // A failed or empty lookup tells the user billing is unavailable instead of
                    // opening the flow.
                    Util.showMessage(InAppBillingActivity.this, getString(R.string.billing_unavailable));
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Failed or cancelled updates, and a null list, leave the flag untouched.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            // Only purchases in the PURCHASED state that include the ad-free product count; other
            // states leave ads on. The flag is only ever set true here, never cleared.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getSkus().contains(Constants.AD_FREE)) {
                pref.setPref_Boolean(Constants.AD_FREE, true);
            }
        }
    }
}
