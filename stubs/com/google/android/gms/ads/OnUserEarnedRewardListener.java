// Stand-in for the Google Mobile Ads SDK (not served here): it serves a blank ad. Told of the reward
// when a rewarded ad is shown.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
