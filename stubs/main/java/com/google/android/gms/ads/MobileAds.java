// Stand-in for the ads SDK's MobileAds, its global settings: takes the request configuration, which
// the stand-in's ads do not need.
package com.google.android.gms.ads;

public class MobileAds {
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
