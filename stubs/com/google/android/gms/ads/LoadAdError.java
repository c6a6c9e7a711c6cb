// Stand-in for the Google Mobile Ads SDK (not served here): it serves a blank ad. A load failure, never
// reported by this stand-in.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
