// Stand-in for Play Billing (not served here): only the members the app calls. It answers
// unpaid: billing unavailable, nothing owned.
package com.android.billingclient.api;

public class SkuDetails {
}
