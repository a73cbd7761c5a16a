// Stand-in for the ads SDK's OnUserEarnedRewardListener, which a rewarded ad tells when the user
// earned the reward (AdManager passes it as a lambda to RewardedAd.show(Activity, ...)).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem item);
}
