// Stand-in for the Google Mobile Ads SDK (not served here): it serves a blank ad. Banner events; only
// onAdLoaded is ever reported.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
