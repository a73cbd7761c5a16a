// Stand-in for the ads SDK's global settings: takes the request configuration, which the
// stand-in's ads do not need.
package com.google.android.gms.ads;

public class o {
    public static void a(t configuration) {
    }
}
