package com.rensadex.mrdudec.shop;

/**
 * Result of a rewarded ad: onRewarded when the reward is earned, onAdShown when the ad shows or
 * is clicked.
 */
public interface Callback {
    void onRewarded();

    void onAdShown();
}
