// Stand-in for the billing client: a store that answers UNPAID. Only skus a test's own call puts
// into `paid` count as paid; nothing else adds to it. Every callback runs synchronously on the
// calling thread.
package e.a.a.a;

import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.Set;

import billing.g0;
import billing.o0;

public class a_2 {
    /** The skus that a test marked paid; a purchase of one succeeds, a consume removes it. */
    public static final Set<String> paid = new LinkedHashSet<>();

    boolean connected;
    private o0<g0> purchaseListener;

    /** The inventory service. */
    public x a() {
        return new x(this);
    }

    /** Connects. */
    public void b() {
        connected = true;
    }

    /** Releases the connection. */
    public void c() {
        connected = false;
    }

    /** Registers the listener that purchases report to. */
    public void a(o0<g0> listener) {
        purchaseListener = listener;
    }

    public o0<g0> d() {
        return purchaseListener;
    }

    /** The stand-in starts no activity of its own, so no result is ever its own. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Starts a purchase flow and hands it to the listener (while connected). */
    public void b(m.c_2 listener) {
        if (connected) {
            listener.a(new h());
        }
    }

    /** The record of a paid sku. */
    static g0 purchase(String sku) {
        return new g0(sku, g0.a_2.PURCHASED, "token-" + sku);
    }
}
