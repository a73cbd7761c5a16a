package com.rensadex.mrdudec;

/**
 * Started on the UI thread by AndroidLauncher.purchase(); it hands billingClient.b a
 * QueryInventoryListener that carries the launcher and the sku.
 */
class PurchaseRunnable implements Runnable {
    final AndroidLauncher launcher;
    final String sku;

    PurchaseRunnable(AndroidLauncher launcher, String sku) {
        this.launcher = launcher;
        this.sku = sku;
    }

    @Override
    public void run() {
        launcher.billingClient.b(new QueryInventoryListener(this));
    }
}
