package com.rensadex.mrdudec.shop;

/**
 * Result of a rewarded ad: onFirst when the reward is earned, onSecond when the ad goes away.
 */
public interface Callback {
    void onFirst();

    void onSecond();
}
