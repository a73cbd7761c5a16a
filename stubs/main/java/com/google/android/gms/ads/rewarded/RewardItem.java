// Stand-in for the ads SDK's RewardItem, the argument of OnUserEarnedRewardListener.onUserEarnedReward;
// no caller reads it.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
