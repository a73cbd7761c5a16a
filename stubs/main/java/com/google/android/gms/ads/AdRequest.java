// Stand-in for the ads SDK's AdRequest (built with AdRequest.Builder, passed to every load).
package com.google.android.gms.ads;

public class AdRequest {
    /** Builds a request. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
