// Stand-in for the Google Mobile Ads SDK (not served here): it serves a blank ad. The status handed to
// the completion listener; it holds nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
