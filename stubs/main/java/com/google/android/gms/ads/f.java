// Stand-in for the ads SDK's ad request (built with f.a_2, passed to every load).
package com.google.android.gms.ads;

public class f {
    /** Builds a request. */
    public static class a_2 {
        public f a() {
            return new f();
        }
    }
}
