// Stand-in for Play Billing (not served here): only the members the app calls. It answers
// unpaid: billing unavailable, nothing owned.
package com.android.billingclient.api;

public class BillingResult {
    private int responseCode;

    public int getResponseCode() {
        return responseCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int responseCode) {
            result.responseCode = responseCode;
            return this;
        }

        /**
         * Returns one shared result; Play Billing builds a new one on each call.
         */
        public BillingResult build() {
            return result;
        }
    }
}
