// Stand-in for the billing library's entry point: creates the billing client, and declares the
// callback that receives a purchase flow (QueryInventoryListener extends m.c_2).
package e.a.a.a;

import android.app.Activity;

import billing.f;

public class m {
    public static a_2 a(Activity activity, f config) {
        return new a_2();
    }

    /** Receives the purchase flow started by a_2.b(c_2). */
    public abstract static class c_2 {
        public abstract void a(h flow);
    }
}
