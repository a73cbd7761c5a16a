// Stand-in for the ads SDK's LoadAdError: the error for an ad that could not be loaded.
package com.google.android.gms.ads;

public class LoadAdError {
}
