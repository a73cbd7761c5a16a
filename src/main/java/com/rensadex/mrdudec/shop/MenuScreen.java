package com.rensadex.mrdudec.shop;

/**
 * What the game asks of the platform: sharing, ads, purchases and messages.
 */
public interface MenuScreen {
    void shareScore(int score);

    void shareGame();

    void showRewardedAd(Callback listener);

    boolean isRewardedAdReady();

    void showInterstitial(Runnable runWithoutAd);

    void purchase(String sku, Runnable runPurchase);

    void restorePurchases();

    void showToast(String message);

    String getAppPackage();

    void resumeGame();
}
