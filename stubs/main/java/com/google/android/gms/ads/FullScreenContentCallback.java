// Stand-in for the ads SDK's FullScreenContentCallback: a subclass overrides the events it wants.
// The stand-in's ads report onAdShowedFullScreenContent() when shown, onAdDismissedFullScreenContent()
// when dismissed and onAdFailedToShowFullScreenContent(AdError) when a show fails.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
