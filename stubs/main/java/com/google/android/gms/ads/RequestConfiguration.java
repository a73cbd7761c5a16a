// Stand-in for the ads SDK's RequestConfiguration (built with RequestConfiguration.Builder, handed to
// MobileAds.setRequestConfiguration).
package com.google.android.gms.ads;

public class RequestConfiguration {
    /** Builds a configuration. */
    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
