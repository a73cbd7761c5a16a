/*
 * Loads and shows interstitial and rewarded ads through the Google Mobile Ads SDK, and hands each
 * outcome back to the game on the libGDX render thread through Gdx.app.postRunnable. Nothing loads
 * until loadAds() is called. After that, each ad sits in its field until it is shown, and its
 * dismiss callback clears the field and loads a replacement. An interstitial carries a pending
 * action that runs when the ad closes, when it fails to show, or at once when no ad is loaded. A
 * rewarded ad reports onAdShown and onRewarded to the listener from the latest show call. Both
 * show methods do their work on the UI thread through runOnUiThread.
 */
package com.rensadex.mrdudec;

import android.app.Activity;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.rensadex.mrdudec.shop.Callback;
import com.rensadex.mrdudec.shop.GameState;
import com.rensadex.mrdudec.shop.ProductCatalog;

public class AdManager {
    /**
     * When true, fixed unit ids replace the resource ids, and loadAds() ignores both the no-ads
     * flag and the "none" check.
     */
    private final boolean testMode;

    private final Activity activity;

    private final String rewardedAdUnitId;
    private final String interstitialAdUnitId;

    private final AdRequest adRequest;

    /**
     * Set only by showRewardedAd and never cleared, so callbacks from any later rewarded ad also
     * reach this listener.
     */
    private Callback rewardListener;

    /**
     * Posted and then nulled by onAdClosed(), or by showInterstitialAd when no ad is loaded. A
     * second show call before the first ad closes replaces it.
     */
    private Runnable pendingAction;

    /**
     * Null until a load succeeds and null again after each close, so null means "not ready to
     * show".
     */
    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;

    public AdManager(Activity activity, boolean testMode) {
        this.testMode = testMode;
        this.activity = activity;

        this.adRequest = new AdRequest.Builder().build();

        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
            .build());

        // Outside test mode the ids come from string resources, and loadAds() skips any unit whose
        // id reads "none".
        this.interstitialAdUnitId = testMode ? "ca-app-pub-3940256099942544/1033173712" : activity.getString(R.string.ads_code_interstitial);
        this.rewardedAdUnitId = testMode ? "ca-app-pub-3940256099942544/5224354917" : activity.getString(R.string.ads_code_reward);
        if (!testMode) {
            activity.getString(R.string.ads_code_banner);
        }
    }

    private void loadInterstitial() {
        InterstitialAd.load(activity, interstitialAdUnitId, adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // Storing the ad here is what makes showInterstitialAd show it instead of
                    // running the action straight away.
                    AdManager.this.interstitialAd = interstitialAd;
                    AdManager.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        // A failed show and a dismissal both go through onAdClosed(), so the
                        // pending action runs either way and a new ad is requested.
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            onAdClosed();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            onAdClosed();
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Nothing retries here; the next interstitial load comes only from a later
                    // loadAds() call.
                    AdManager.this.interstitialAd = null;
                }
            });
    }

    private void loadRewarded() {
        RewardedAd.load(activity, rewardedAdUnitId, adRequest,
            new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    AdManager.this.rewardedAd = rewardedAd;
                    AdManager.this.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Drops the ad that could not be shown and requests a new one at once.
                            AdManager.this.rewardedAd = null;
                            AdManager.this.loadRewarded();
                        }

                        // onAdShowedFullScreenContent() and onAdClicked() both report onAdShown to the listener.
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Posting to the render thread lets the listener touch game state;
                            // both this callback and onAdClicked report onAdShown.
                            if (AdManager.this.rewardListener != null) {
                                Gdx.app.postRunnable(() -> AdManager.this.rewardListener.onAdShown());
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            if (AdManager.this.rewardListener != null) {
                                Gdx.app.postRunnable(() -> AdManager.this.rewardListener.onAdShown());
                            }
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The field is cleared and a replacement is loaded, so
                            // isRewardedLoaded() is false until the new load succeeds.
                            AdManager.this.rewardedAd = null;
                            AdManager.this.loadRewarded();
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Clears the field and starts another load at once, on every failure.
                    AdManager.this.rewardedAd = null;
                    AdManager.this.loadRewarded();
                }
            });
    }

    /**
     * Posts the pending action before nulling it, then drops the used ad and loads the next one.
     */
    private void onAdClosed() {
        if (pendingAction != null) {
            Gdx.app.postRunnable(pendingAction);
            pendingAction = null;
        }
        interstitialAd = null;
        loadInterstitial();
    }

    public void showInterstitialAd(Runnable action) {
        // Set before the hop to the UI thread; the lambda reads whatever action is current when it
        // runs.
        pendingAction = action;

        activity.runOnUiThread(() -> {
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            } else if (pendingAction != null) {
                Gdx.app.postRunnable(pendingAction);
                pendingAction = null;
            }
        });
    }

    public void showRewardedAd(Callback listener) {
        this.rewardListener = listener;

        activity.runOnUiThread(() -> {
            if (rewardedAd != null) {
                // onRewarded comes only from this earned-reward callback.
                rewardedAd.show(activity, rewardItem -> {
                    if (rewardListener != null) {
                        Gdx.app.postRunnable(() -> rewardListener.onRewarded());
                    }
                });
            } else {
                // The listener hears nothing when no ad is ready; callers can check
                // isRewardedLoaded() first.
                Log.d("AdsNew", "The rewarded ad wasn't ready yet.");
            }
        });
    }

    public boolean isRewardedLoaded() {
        return rewardedAd != null;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public void loadAds() {
        // The interstitial loads only when the no-ads flag is unset and its id is not "none",
        // unless in test mode. Rewarded ads load whatever the flag says.
        if (!GameState.get().profile.getBoolean(ProductCatalog.noAds.key) || testMode) {
            if (!interstitialAdUnitId.equals("none") || testMode) {
                loadInterstitial();
            }
        }
        if (!rewardedAdUnitId.equals("none") || testMode) {
            loadRewarded();
        }
    }
}
