// Stand-in for the Google Mobile Ads SDK (not served here): it serves a blank ad. The reward handed to
// the listener; it holds nothing.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
