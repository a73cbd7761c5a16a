package com.rensadex.mrdudec;

import billing.g0;

/**
 * When the cached inventory lists the sku, this consumes the owned copy by its token, then starts
 * a new purchase of the sku with billingClient.d() as the listener.
 */
class QueryInventoryListener extends e.a.a.a.m.c_2 {

    final PurchaseRunnable outer;

    QueryInventoryListener(PurchaseRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void a(e.a.a.a.h info) {
        if (outer.launcher.purchaseInventory != null && outer.launcher.purchaseInventory.a(outer.sku)) {
            String token = null;
            for (g0 purchase : outer.launcher.purchaseInventory.a()) {
                // If several purchases match, the last one's d value becomes the token.
                if (purchase.a.equals(outer.sku)) {
                    token = purchase.d;
                }
            }
            info.a(token, new PurchaseListenerStub(this));
        }
        info.a("inapp", outer.sku, null, this.outer.launcher.billingClient.d());
    }
}
