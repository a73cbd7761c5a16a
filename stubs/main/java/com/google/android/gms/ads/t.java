// Stand-in for the ads SDK's request configuration (built with t.a_2, handed to o.a).
package com.google.android.gms.ads;

public class t {
    /** Builds a configuration. */
    public static class a_2 {
        public t a() {
            return new t();
        }
    }
}
