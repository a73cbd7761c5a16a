// Stand-in for the billing library's setup object that App builds and hands to the billing
// client (e.a.a.a.m.a). Written from its callers: a constructor and the nested key provider.
package billing;

import android.content.Context;

public class f {
    public f(Context context, j config) {
    }

    /** Supplies the app's public key; App overrides c(). */
    public abstract static class j {
        public abstract String c();
    }
}
