// Stand-in for Google Play Billing (not served here): a purchase and its state. The stand-in store
// never reports one.
package com.android.billingclient.api;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private String purchaseToken;
    private int purchaseState;

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
