// Stand-in for the ads SDK's listener that a rewarded ad tells when the user earned the reward
// (AdManager passes it as a lambda to b_2.a(Activity, ...)).
package com.google.android.gms.ads.f0;

public interface RewardListener {
    void onReward(RewardItem item);
}
