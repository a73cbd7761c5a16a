// Stand-in for the billing library's purchase record: the sku (a), its state (c) and the
// purchase token (d), as AndroidLauncher and QueryInventoryListener read them.
package billing;

public class g0 {
    public final String a;
    public final a_2 c;
    public final String d;

    public g0(String sku, a_2 state, String token) {
        this.a = sku;
        this.c = state;
        this.d = token;
    }

    /** Purchase state. */
    public enum a_2 {
        PURCHASED
    }
}
