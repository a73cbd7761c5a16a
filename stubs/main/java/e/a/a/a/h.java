// Stand-in for the billing library's purchase flow: consumes a purchase by its token, and buys a
// sku, which succeeds only for a sku a test marked paid (a_2.paid).
package e.a.a.a;

import billing.g0;
import billing.o0;

public class h {
    private static final int PURCHASE = 1;
    private static final int CONSUME = 2;

    h() {
    }

    /** Consumes the paid sku that holds this token and reports the sku. */
    public void a(String token, o0<Object> listener) {
        for (String sku : a_2.paid) {
            if (a_2.purchase(sku).d.equals(token)) {
                a_2.paid.remove(sku);
                listener.a(sku);
                return;
            }
        }
        listener.a(CONSUME, new Exception("no purchase with token " + token));
    }

    /** Buys sku: PURCHASED when it is paid, an error otherwise. */
    public void a(String type, String sku, String payload, o0<g0> listener) {
        if (a_2.paid.contains(sku)) {
            listener.a(a_2.purchase(sku));
        } else {
            listener.a(PURCHASE, new Exception("purchase of " + sku + " not paid"));
        }
    }
}
