// Stand-in for the ads SDK's reward item, the argument of RewardListener.onReward; no caller reads it.
package com.google.android.gms.ads.f0;

public class RewardItem {
}
