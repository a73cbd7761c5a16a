package com.rensadex.mrdudec;

import billing.o0;

/**
 * Listener handed to the consume call; both callbacks are empty, so nothing about the consume
 * reaches the game.
 */
class PurchaseListenerStub implements o0<Object> {

    PurchaseListenerStub(QueryInventoryListener queryInventoryListener) {
    }

    @Override
    public void a(int op, Exception e) { }

    @Override
    public void a(Object v) { }
}
