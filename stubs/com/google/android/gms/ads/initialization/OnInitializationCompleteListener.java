// Stand-in for the Google Mobile Ads SDK (not served here): it serves a blank ad. Told when
// initialising is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
